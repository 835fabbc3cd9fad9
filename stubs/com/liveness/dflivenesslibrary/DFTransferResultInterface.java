// Stand-in for the DF liveness SDK (com.liveness.dflivenesslibrary, not served by any registry):
// what the Application implements to hand the liveness result to the screens.
package com.liveness.dflivenesslibrary;

public interface DFTransferResultInterface {
    DFProductResult getResult();
}
