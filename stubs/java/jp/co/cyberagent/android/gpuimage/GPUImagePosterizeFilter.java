// Stand-in for the GPU renderer's filter: plain stand-in (no GPU work).
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    public GPUImagePosterizeFilter(int colorLevels) {
    }
}
