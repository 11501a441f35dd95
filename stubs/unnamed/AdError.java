// Stand-in for the ad SDK's error.
package unnamed;

public class AdError {

    private final String mCode, mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public String getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc;
    }

    public String printStackTrace() {
        return "code:" + mCode + " desc:" + mDesc;
    }
}
