// Stand-in for the DF liveness SDK (com.liveness.dflivenesslibrary, not served by any registry):
// the images a liveness check takes. The stand-in never checks anyone, so it never makes one.
package com.liveness.dflivenesslibrary;

public class DFProductResult {
    private ImageResult[] livenessImageResults;

    public ImageResult[] getLivenessImageResults() {
        return livenessImageResults;
    }

    public static class ImageResult {
        public byte[] detectImage;
    }
}
