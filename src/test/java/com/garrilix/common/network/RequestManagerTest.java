/*
 * Checks how RequestManager's idiom-detail request reports failures. detailError fires the request
 * with a ResultCallback whose success and failure lambdas store into atomic references, polls
 * until either is set, asserts that success never came, and returns the error. One test expects
 * the server's error code and message to reach the failure side unchanged. The other stops the
 * server first and expects code -1.
 */
package com.garrilix.common.network;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garrilix.common.bean.jlccy.ToolIdiomDetailBean;
import com.quateto.shenguanji.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    @Rule
    public final Backend backend = new Backend();

    private ApiError detailError(String id) {
        // These hold whichever callback result arrives, so that the polling condition and the
        // assertions after it can read the value.
        AtomicReference<ToolIdiomDetailBean> bean = new AtomicReference<>();
        AtomicReference<ApiError> error = new AtomicReference<>();
        RequestManager.get(new BaseViewModel()).idiomDetail(id, "", new ResultCallback<ToolIdiomDetailBean>(
                it -> { bean.set(it); return null; }, it -> { error.set(it); return null; }));
        waitUntil(() -> error.get() != null || bean.get() != null);
        assertNull(bean.get());
        return error.get();
    }

    @Test
    public void aServerErrorReachesTheFailureWithItsCodeAndMessage() {
        ApiError error = detailError("999");
        assertEquals(10001, error.getErrCode());
        assertEquals("成语不存在", error.getErrMsg());
    }

    @Test
    public void anUnreachableServerFailsWithMinusOne() {
        // The server is stopped before the request, so the connection itself fails; that failure
        // must surface as -1 and not as a server code.
        backend.server.stop();
        assertEquals(-1, detailError("1").getErrCode());
    }
}
