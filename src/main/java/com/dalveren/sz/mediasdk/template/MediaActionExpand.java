/*
 * Assembles the render chain and timing for one template media item on top of a MediaAction
 * builder. Callers set the builder and add front renders, back renders and transforms. They then
 * call buildRenderChain, with a bitmap source, or buildRenderChainFromRange; either one installs
 * front renders, a timed texture render and back renders as the builder's main effect. The timed
 * render's matrix comes from a provider that reads the transforms list each time a frame is
 * computed. Time ranges are shifted by an accumulated offset, and prepareViewAction builds the
 * MediaAction once and caches it.
 */
package com.dalveren.sz.mediasdk.template;

import android.graphics.Bitmap;

import com.dalveren.sz.math.Interpolator;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;
import com.dalveren.sz.mediasdk.template.render.AnimatedGaussRenderer;
import com.dalveren.sz.mediasdk.template.render.FallbackGaussRenderer;
import com.dalveren.sz.mediasdk.template.transform.ActionTransform;
import com.dalveren.sz.mediasdk.template.util.BitmapLoader;
import com.dalveren.videorecorder.render.BaseRender;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.BitmapRender;
import com.dalveren.videorecorder.videoengine.render.GroupRender;
import com.dalveren.videorecorder.videoengine.render.ShaderRender;
import com.dalveren.videorecorder.videoengine.render.TimedTextureRender2;
import com.dalveren.videorecorder.videoengine.viewaction.MediaAction;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaActionExpand {
    private MediaAction.MediaActionBuilder viewAction;
    /**
     * Built once by prepareViewAction and returned as is afterwards, even if the builder changes
     * later.
     */
    private MediaAction cachedViewAction;
    private List<BaseRender> frontRenders = new ArrayList<>();
    private List<BaseRender> backRenders = new ArrayList<>();
    private BaseRender currentRender;
    private List<ActionTransform> transforms = new ArrayList<>();
    private String basePath = "";
    /**
     * Sum of all addTimeOffset calls; setTimeRange subtracts it from both ends of the range.
     */
    private long timeOffset;
    /**
     * Set only by buildRenderChain when the bitmap loads, and 0 until then.
     */
    private int width;
    private int height;


    public MediaActionExpand(String basePath) {
        this.basePath = basePath;
    }

    // Builds the transform matrix for the active animations of every transform at a given timestamp
    private ValueProvider<SSZMatrix4> createAnimationMatrix(long realStart, long realEnd) {

        // Captures the viewport size in onPrepare. Until that call, x and y offsets are computed
        // as 0.
        return new ValueProvider<SSZMatrix4>(realStart, realEnd) {
            public int viewportWidth;
            public int viewportHeight;

            @Override
            public void onPrepare(int x, int y, int width, int height, int windowHeight) {
                this.viewportWidth = width;
                this.viewportHeight = height;
                super.onPrepare(x, y, width, height, windowHeight);

            }

            @Override
            public SSZMatrix4 computeValue(SSZMatrix4 in, long timeStampUs) {
                // The transforms field is read live, so transforms added after the chain is built
                // still apply.
                for (ActionTransform transform : transforms) {

                    for (AnimationEntity animation : transform.getActionEntity().getAnimationList()) {
                        long time = timeStampUs;
                        // Animation and transform times are multiplied by 1000 to compare them
                        // with the microsecond timestamp. Begin 0, end 1000 and a transform begin
                        // of 500 give a window of 500000 to 1500000, and a timestamp of 1000000
                        // gives progress 0.5; both ends of the window are inclusive.
                        long animationStart = (animation.getBegin() + transform.getBeginTime()) * 1000L;
                        long animationEnd = (animation.getEnd() + transform.getBeginTime()) * 1000L;
                        if (time < animationStart) continue;

                        if (time > animationEnd) continue;

                        // A zero-length window uses progress 1 instead of dividing zero by zero.
                        float progress = animationEnd == animationStart ? 1.0f
                                : (time - animationStart) * 1.0f / (animationEnd - animationStart);

                        float startX = Interpolator.INSTANCE.interpolate(
                                animation.getBeginParamEntity().getParam1(),
                                animation.getEndParamEntity().getParam1(), progress);
                        // Param1 and param2 are fractions of the viewport, so 0.25 on an
                        // 800-pixel-wide viewport gives an offset of 200 pixels.
                        float offsetX = startX * viewportWidth;
                        float startY = Interpolator.INSTANCE.interpolate(
                                animation.getBeginParamEntity().getParam2(),
                                animation.getEndParamEntity().getParam2(), progress);
                        float offsetY = startY * viewportHeight;
                        float startScale = Interpolator.INSTANCE.interpolate(
                                animation.getBeginParamEntity().getParam3(),
                                animation.getEndParamEntity().getParam3(), progress) + 1.0f;
                        float startRotate = Interpolator.INSTANCE.interpolate(
                                animation.getBeginParamEntity().getParam4(),
                                animation.getEndParamEntity().getParam4(), progress);

                        // The matrix is reset for each matching animation, so when several are
                        // active the last one in iteration order decides the result. When none is
                        // active the input matrix is returned untouched.
                        in.idt();
                        in.translate(offsetX, offsetY, 0);
                        in.scale(startScale, startScale, 1);
                        in.rotate(SSZVector3.Z, startRotate);
                    }
                }
                return in;
            }
        };
    }


    public int getHeight() {
        return this.height;
    }

    public MediaAction getViewAction() {
        return cachedViewAction;
    }

    public int getWidth() {
        return this.width;
    }

    public void setTimeRange(long start, long end) {
        // The builder must be set first. With an offset of 1000, a range of 3000 to 8000 becomes
        // 2000 to 7000.
        viewAction.setStartTime(start - timeOffset);
        viewAction.setEndTime(end -
                timeOffset
        );
    }

    public MediaAction prepareViewAction() {
        if (cachedViewAction == null) {
            cachedViewAction = viewAction.build();
        }
        return cachedViewAction;
    }

    public void setViewActionBuilder(MediaAction.MediaActionBuilder viewAction) {
        this.viewAction = viewAction;
    }

    public void addFrontRender(BaseRender render) {
        if (render != null) {
            this.frontRenders.add(render);
        }
    }

    public void buildRenderChain(String bitmapPath, long realStart, long realEnd) throws FileNotFoundException {
        long realOffset = 0;
        // A null bitmap still gets a BitmapRender, and width and height then keep their previous
        // values.
        Bitmap bitmap = BitmapLoader.loadBitmap(basePath,bitmapPath);
        if (bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
        }
        BitmapRender bitmapTextureRender = new BitmapRender(bitmap);
        for (BaseRender r : frontRenders) {
            // Every front and back render must be a ShaderRender, or this cast throws.
            bitmapTextureRender.addChild((ShaderRender) r);
            if (r instanceof AnimatedGaussRenderer) {
                // The offset passes through the Gauss renderers in list order, each clampTime
                // receiving the previous result, and the final value delays the timed render's
                // start.
                realOffset = ((AnimatedGaussRenderer) r).clampTime(realOffset);
            } else if (r instanceof FallbackGaussRenderer) {
                realOffset = ((FallbackGaussRenderer) r).clampTime(realOffset
                );
                ((FallbackGaussRenderer) r).setBitmap(bitmap);
            }
        }
        long realStart2 = realStart + realOffset
                ;
        long realEnd2 = realEnd;
        // The children end up ordered as front renders, then the timed texture render, then back
        // renders.
        TimedTextureRender2 timedTextureRender = new TimedTextureRender2(realStart2, realEnd2, false, createAnimationMatrix(realStart2, realEnd2));
        bitmapTextureRender.addChild(timedTextureRender);
        for (BaseRender r : backRenders) {
            bitmapTextureRender.addChild((ShaderRender) r);
        }
        currentRender = bitmapTextureRender;
        this.viewAction.setMainEffect(bitmapTextureRender);
    }

    public void buildRenderChainFromRange(long realStart, long realEnd) {
        // Same ordering as buildRenderChain, but inside a GroupRender with no bitmap and no start
        // offset.
        GroupRender groupRender = new GroupRender();
        for (BaseRender r : frontRenders) {
            groupRender.addChild((ShaderRender) r);
        }

        groupRender.addChild(new TimedTextureRender2(realStart, realEnd, true, createAnimationMatrix(realStart,realEnd)));
        for (BaseRender r : backRenders) {
            groupRender.addChild((ShaderRender) r);
        }
        currentRender = groupRender;
        this.viewAction.setMainEffect(groupRender);
    }

    public void addTransform(ActionTransform transform) {
        this.transforms.add(transform);
    }


    public void addTimeOffset(long time) {
        // Each call adds to the offset rather than replacing it.
        timeOffset += time;
    }

    public MediaAction.MediaActionBuilder getViewActionBuilder() {
        return viewAction;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public void addBackRender(BaseRender render) {
        if (render != null) {
            this.backRenders.add(render);
        }
    }
}
