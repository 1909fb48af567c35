/* Stand-in for Fresco's Fresco entry point: hands out controller builders and the image pipeline with its file cache. */
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class Fresco {
    private static final ImagePipelineFactory FACTORY = new ImagePipelineFactory();

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static ImagePipelineFactory getImagePipelineFactory() {
        return FACTORY;
    }
}
