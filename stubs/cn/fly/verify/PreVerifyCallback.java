// Stand-in for the FlyVerify one-click login SDK (cn.fly.verify, not served by any registry).
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

public interface PreVerifyCallback {
    void onComplete(Void data);

    void onFailure(VerifyException e);
}
