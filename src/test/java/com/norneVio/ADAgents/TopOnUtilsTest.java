/*
 * Checks how TopOnUtils.loadXmlFile fills the manager's splash config in three cases. The first
 * reads the config shipped with the app. The second uses a file of the same name in the app's
 * private files folder, which is expected to win over the shipped one. The third, with a missing
 * file or bad XML, is expected to set nothing. setUp clears the map first because the manager is
 * shared across cases.
 */
package com.norneVio.ADAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TopOnUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TopOnAdManager.getInstance().mSplashConfig = null;
    }

    private void writeFile(String text) throws IOException {
        // openFileOutput writes into the app's private files folder, where the second case expects
        // loadXmlFile to look before the shipped copy.
        try (FileOutputStream out = context.openFileOutput(TopOnUtils.AD_CONFIG_XML, Context.MODE_PRIVATE)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    @Test
    public void shippedConfigFillsTheMap() {
        TopOnUtils.loadXmlFile(context, TopOnUtils.AD_CONFIG_XML);
        Map<String, String> map = TopOnAdManager.getInstance().mSplashConfig;
        assertEquals(5, map.size());
        assertEquals("a1000000000001", map.get(TopOnUtils.ADPARAMS_KEY_APPID));
        assertEquals("toutiao", map.get(TopOnUtils.ADPARAMS_KEY_SOURCETYPE));
        assertEquals("b1000000000001", map.get(TopOnUtils.ADPARAMS_KEY_PLACEMENT));
        assertEquals("100001", map.get(TopOnUtils.ADPARAMS_KEY_ADSOURCE));
        assertEquals("1", map.get(TopOnUtils.ADPARAMS_KEY_TEMPLATE));
    }

    @Test
    public void fileInTheFilesFolderWinsWithOnlyItsTags() throws IOException {
        writeFile("<sdk><ad><appId>local</appId></ad></sdk>");
        TopOnUtils.loadXmlFile(context, TopOnUtils.AD_CONFIG_XML);
        // Only appId is in the file, and the expected map holds that key alone, so nothing from
        // the shipped config may be merged in.
        assertEquals(Map.of(TopOnUtils.ADPARAMS_KEY_APPID, "local"), TopOnAdManager.getInstance().mSplashConfig);
    }

    @Test
    public void missingFileOrBadXmlSetsNothing() throws IOException {
        TopOnUtils.loadXmlFile(context, "missing.xml");
        assertNull(TopOnAdManager.getInstance().mSplashConfig);

        // The unclosed tags make parsing fail, and the map is expected to stay null rather than be
        // partly filled.
        writeFile("<sdk><appId>");
        TopOnUtils.loadXmlFile(context, TopOnUtils.AD_CONFIG_XML);
        assertNull(TopOnAdManager.getInstance().mSplashConfig);
    }
}
