package com.garnevex.driver.http;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.garnevex.driver.AppTest;
import com.garnevex.driver.common.utils.Utils;

import org.junit.Test;

import java.util.HashMap;

public class OkGoUtilsTest extends AppTest {

    /** sign = md5 of the sorted parameters' JSON, with the timestamp and scene put into them, plus "_tpmy". */
    @Test
    public void resetUrlSignsTheSortedParametersWithTimestampAndScene() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 2);
        params.put("from", "广州");
        Uri url = Uri.parse(OkGoUtils.resetUrl("http://127.0.0.1/supply/supply_history", params));

        String timestamp = url.getQueryParameter("timestamp");
        String scene = url.getQueryParameter("scene");
        assertEquals(timestamp, params.get("timestamp"));
        assertEquals(scene, params.get("scene"));
        String json = "{\"from\":\"广州\",\"page\":2,\"scene\":\"" + scene + "\",\"timestamp\":\"" + timestamp + "\"}";
        assertEquals(Utils.MD5.getMD5(json + "_tpmy"), url.getQueryParameter("sign"));
    }
}
