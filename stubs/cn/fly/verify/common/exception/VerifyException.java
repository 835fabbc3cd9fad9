// Stand-in for the FlyVerify one-click login SDK (cn.fly.verify, not served by any registry): a
// failed verification.
package cn.fly.verify.common.exception;

public class VerifyException extends Exception {
    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
