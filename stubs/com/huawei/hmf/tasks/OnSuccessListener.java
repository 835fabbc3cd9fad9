// Stand-in for Huawei HMS Core tasks (com.huawei.hmf.tasks, not served by any registry).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
