/*
 * Checks two paths of the app's HTTP helper against the local server: how a URL is signed, and
 * that each way a request can end reaches its handler, whether success, a reply that fails to
 * decode or a failed upload.
 */
package com.garnevex.driver.http;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.garnevex.driver.AppTest;
import com.garnevex.driver.IApp;
import com.garnevex.driver.bean.ResponseBean;
import com.garnevex.driver.common.utils.Utils;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OkGoUtilsTest extends AppTest {

    /** sign = md5 of the sorted parameters' JSON, with the timestamp and scene put into them, plus "_tpmy". */
    @Test
    public void resetUrlSignsTheSortedParametersWithTimestampAndScene() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 2);
        params.put("from", "广州");
        // resetUrl also writes timestamp and scene into the passed map, and the two checks below
        // rely on that.
        Uri url = Uri.parse(OkGoUtils.resetUrl("http://127.0.0.1/supply/supply_history", params));

        String timestamp = url.getQueryParameter("timestamp");
        String scene = url.getQueryParameter("scene");
        assertEquals(timestamp, params.get("timestamp"));
        assertEquals(scene, params.get("scene"));
        // Keys come in alphabetical order; page stays a number while timestamp and scene are
        // strings, so the JSON must be rebuilt exactly this way for the hash to match.
        String json = "{\"from\":\"广州\",\"page\":2,\"scene\":\"" + scene + "\",\"timestamp\":\"" + timestamp + "\"}";
        assertEquals(Utils.MD5.getMD5(json + "_tpmy"), url.getQueryParameter("sign"));
    }

    /** Every request tells its handler how it ended: a null body map, an encrypted reply that fails to decode, a failed upload. */
    @Test
    public void eachRequestAnswersItsHandler() throws Exception {
        List<String> answers = new ArrayList<>();
        GsonResponseHandler<ResponseBean> handler = new GsonResponseHandler<ResponseBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                answers.add("failure " + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, ResponseBean response) {
                answers.add("code " + response.getCode());
            }
        };
        // A null parameter map is accepted and still gets code 0 from the version route.
        OkGoUtils.httpGetRequest(ApplicationProvider.getApplicationContext(), "setting/version", true, null, handler);
        waitFor(() -> answers.equals(List.of("code 0")));
        // The flag is static and shared by every test, so it is reset in finally even when the
        // wait fails.
        IApp.mServerbodyFlag = 1;
        try {
            OkGoUtils.httpGetRequest(ApplicationProvider.getApplicationContext(), "setting/version", true, new HashMap<>(), handler);
            waitFor(() -> answers.size() == 2);
        } finally {
            IApp.mServerbodyFlag = 0;
        }
        ArrayList<File> files = new ArrayList<>(List.of(File.createTempFile("photo", ".png")));
        // Asserted straight after the call with no wait, so this upload reports its 404 before it
        // returns.
        OkGoUtils.httpUploadExecuteRequest(ApplicationProvider.getApplicationContext(), "static/none.png", true, new HashMap<>(), "image", files, handler);
        assertEquals(List.of("code 0", "failure 网络异常，稍后再试200）", "failure fail status=404"), answers);
    }
}
