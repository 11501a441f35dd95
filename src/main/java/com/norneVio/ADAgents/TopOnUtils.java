/*
 * Holds key and type name constants and loads the splash ad configuration from an XML file.
 * loadXmlFile reads the file's bytes through loadFeeInfoString, which prefers a copy in the app's
 * private files directory and falls back to assets. It then parses them and copies the text of the
 * first appId, template, placementId, adsourceId and sourcetype elements into a map handed to
 * TopOnAdManager.setSplashConfig. Any failure to find, read or parse the file is printed, and
 * setSplashConfig is not called.
 */
package com.norneVio.ADAgents;

import android.content.Context;

import com.google.extra.Debug;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class TopOnUtils {

    public static final String ADPARAMS_KEY_APPID = "appId";
    public static final String ADPARAMS_KEY_SOURCETYPE = "sourcetype";
    public static final String ADPARAMS_KEY_PLACEMENT = "placementId";
    public static final String ADPARAMS_KEY_ADSOURCE = "adsourceId";
    public static final String ADPARAMS_KEY_TEMPLATE = "template";

    public static final String ADTYPE_SPLASH = "splash";
    public static final String ADTYPE_BANNER = "banner";
    public static final String ADTYPE_PLAQUE = "plaque";
    public static final String ADTYPE_VIDEO = "video";
    public static final String ADTYPE_MSG = "msg";

    public static final String AD_SOURCE_TYPE_TOUTIAO = "toutiao";
    public static final String AD_SOURCE_TYPE_QQ = "qq";
    public static final String AD_SOURCE_TYPE_KUAISHOU = "kuaishou";
    public static final String AD_SOURCE_TYPE_BAIDU = "baidu";

    public static final String AD_CONFIG_XML = "topon_ad_info.xml";

    /**
     * 优先从应用文件目录加载配置，否则从assets文件夹加载
     */
    public static byte[] loadFeeInfoString(Context cur, String fileName) {
        // 先从应用文件目录加载
        FileInputStream in = null;
        // Any IOException from the files directory, including a missing file, falls through to the
        // assets copy; the buffer is sized by available() and filled with one read.
        try {
            in = cur.openFileInput(fileName);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            Debug.Log(fileName + " is loaded from download");
            return buffer;

        } catch (IOException e) {
            // in is still null if openFileInput itself threw, so only a stream that was opened is
            // closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            // 找不到则从assets加载
            try {
                InputStream inputStream = cur.getAssets().open(fileName);
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                inputStream.close();
                return bytes;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // Reached only when both sources failed, so callers get null.
        return null;
    }

    public static void loadXmlFile(Context cur, String xmlName) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // 禁止DOCTYPE，防止外部实体注入；不支持该特性的解析器忽略
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        try {
            DocumentBuilder db = dbf.newDocumentBuilder();

            // A null result means neither location had the file, so the parse is skipped and no
            // config is set.
            byte[] infos = loadFeeInfoString(cur, xmlName);
            if (infos == null) {
                return;
            }
            ByteArrayInputStream bi = new ByteArrayInputStream(infos);
            Document xmldom = db.parse(bi);

            Element sdk = xmldom.getDocumentElement();

            // getElementsByTagName searches all descendants of the root and item(0) yields null
            // when a tag is absent, so each key comes from its first occurrence anywhere in the
            // file.
            Element appIdElement = (Element) sdk.getElementsByTagName(ADPARAMS_KEY_APPID).item(0);
            Element templateElement = (Element) sdk.getElementsByTagName(ADPARAMS_KEY_TEMPLATE).item(0);
            Element placementElement = (Element) sdk.getElementsByTagName(ADPARAMS_KEY_PLACEMENT).item(0);
            Element adsourceElement = (Element) sdk.getElementsByTagName(ADPARAMS_KEY_ADSOURCE).item(0);
            Element sourceTypeElement = (Element) sdk.getElementsByTagName(ADPARAMS_KEY_SOURCETYPE).item(0);
            Map<String, String> map = new HashMap<>();
            // An absent tag leaves its key out of the map rather than storing null.
            if (null != appIdElement) {
                map.put(ADPARAMS_KEY_APPID, appIdElement.getTextContent());
            }
            if (null != templateElement) {
                map.put(ADPARAMS_KEY_TEMPLATE, templateElement.getTextContent());
            }
            if (null != placementElement) {
                map.put(ADPARAMS_KEY_PLACEMENT, placementElement.getTextContent());
            }
            if (null != adsourceElement) {
                map.put(ADPARAMS_KEY_ADSOURCE, adsourceElement.getTextContent());
            }
            if (null != sourceTypeElement) {
                map.put(ADPARAMS_KEY_SOURCETYPE, sourceTypeElement.getTextContent());
            }

            // The map may be empty if the root holds none of the five tags; it is passed on
            // regardless.
            TopOnAdManager.getInstance().setSplashConfig(map);

        } catch (ParserConfigurationException e) {
            // Parse and read errors are only printed, and setSplashConfig is not reached.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
