package com.norneVio;

import java.io.Serializable;

/**
 * One ad request of the game for a placement code. The agents record each outcome here; the
 * caller reads the latest one from mStatus.
 */
public class ADParam implements Serializable {

    public static final String STATUS_LOAD_SUCCESS = "loadSuccess";
    public static final String STATUS_LOAD_FAIL = "loadFail";
    public static final String STATUS_OPEN_SUCCESS = "openSuccess";
    public static final String STATUS_OPEN_FAIL = "openFail";
    public static final String STATUS_CLICKED = "clicked";
    public static final String STATUS_CLOSED = "closed";

    private final String mCode;
    public String mStatus;

    public ADParam(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }

    public void setStatusLoadSuccess() {
        mStatus = STATUS_LOAD_SUCCESS;
    }

    public void setStatusLoadFail() {
        mStatus = STATUS_LOAD_FAIL;
    }

    public void setStatusClosed() {
        mStatus = STATUS_CLOSED;
    }

    public void openSuccess() {
        mStatus = STATUS_OPEN_SUCCESS;
    }

    public void openFail() {
        mStatus = STATUS_OPEN_FAIL;
    }

    public void onClicked() {
        mStatus = STATUS_CLICKED;
    }
}
