// Stand-in for Alipay's com.alipay.sdk.app.PayTask (billing): pays nothing. payV2 answers
// resultStatus "6001" (cancelled by the user) unless a test has called setNextResultStatusForTest,
// whose status is then answered once and cleared.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {
    private static final AtomicReference<String> nextResultStatus = new AtomicReference<>();

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 call answers (then back to "6001"). */
    public static void setNextResultStatusForTest(String resultStatus) {
        nextResultStatus.set(resultStatus);
    }

    /**
     * Ignores orderInfo and answers at once on any thread, while the SDK's payV2 blocks until the
     * payment ends.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextResultStatus.getAndSet(null);
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        } else {
            result.put("resultStatus", status);
            result.put("memo", "");
        }
        result.put("result", "");
        return result;
    }
}
