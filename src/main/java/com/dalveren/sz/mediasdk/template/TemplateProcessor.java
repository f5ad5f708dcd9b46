/*
 * Turns an unzipped media template (Transition.xml, Filter.xml, Splice.xml, config.json and shader
 * files under the zip folder path) plus the user's media files into a tree of timed render
 * actions. The constructor gives each media file a fresh MediaActionExpand tagged with a random
 * processor ID. loadTemplate parses the three XML files and then runs parseAll, which loads config
 * and background music, builds transitions, applies splice effects, builds filter overlays and
 * finally assembles the RootAction tree. Effects become shader renders whose uniforms are
 * recomputed each frame by ValueProvider callbacks that interpolate animation keyframes. reload
 * rebuilds the per-file expands and reruns parseAll; release frees the tree and the bitmaps cached
 * under the processor ID.
 */
package com.dalveren.sz.mediasdk.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dalveren.sdk.util.GsonHolder;
import com.dalveren.sz.math.Interpolator;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.math.Vector4;
import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;
import com.dalveren.sz.mediasdk.template.entity.AudioEntity;
import com.dalveren.sz.mediasdk.template.entity.ConfigEntity;
import com.dalveren.sz.mediasdk.template.entity.FilterEntity;
import com.dalveren.sz.mediasdk.template.entity.InputEntity;
import com.dalveren.sz.mediasdk.template.entity.InputGroupEntity;
import com.dalveren.sz.mediasdk.template.entity.SpliceEntity;
import com.dalveren.sz.mediasdk.template.entity.TransitionEntity;
import com.dalveren.sz.mediasdk.template.render.BaseEffectRenderer;
import com.dalveren.sz.mediasdk.template.render.RendererRegistry;
import com.dalveren.sz.mediasdk.template.transform.ActionTransform;
import com.dalveren.sz.mediasdk.template.transform.BaseTransform;
import com.dalveren.sz.mediasdk.template.transform.TransformManager;
import com.dalveren.sz.mediasdk.template.util.BitmapLoader;
import com.dalveren.sz.mediasdk.util.ShaderFileReader;
import com.dalveren.sz.mediasdk.util.StreamUtils;
import com.dalveren.videorecorder.videoengine.ValueProvider;
import com.dalveren.videorecorder.videoengine.render.AverageColorRenderer;
import com.dalveren.videorecorder.videoengine.render.BitmapRender;
import com.dalveren.videorecorder.videoengine.render.BlendedTextureRenderer;
import com.dalveren.videorecorder.videoengine.render.BoxBlurRender;
import com.dalveren.videorecorder.videoengine.render.GaussianBlurRender;
import com.dalveren.videorecorder.videoengine.render.TimedRender;
import com.dalveren.videorecorder.videoengine.render.TimedTextureRender2;
import com.dalveren.videorecorder.videoengine.render.TwoTextureTemplateRender;
import com.dalveren.videorecorder.videoengine.render.shader.CameraMatrixUniform;
import com.dalveren.videorecorder.videoengine.render.shader.Matrix4Uniform;
import com.dalveren.videorecorder.videoengine.render.shader.ShaderParameter;
import com.dalveren.videorecorder.videoengine.render.shader.TextureUniform;
import com.dalveren.videorecorder.videoengine.render.shader.UvPosAttribute;
import com.dalveren.videorecorder.videoengine.render.shader.Vector4Uniform;
import com.dalveren.videorecorder.videoengine.viewaction.GroupSplicingTransitionAction;
import com.dalveren.videorecorder.videoengine.viewaction.MediaAction;
import com.dalveren.videorecorder.videoengine.viewaction.RootAction;
import com.dalveren.videorecorder.videoengine.viewaction.SplicingTransitionAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TemplateProcessor {
    /**
     * Used only to read shader files from the template folder.
     */
    final private Context context;
    /**
     * Supplies the ordered media file list and the unzip folder path; every build step returns
     * early when it or its file list is null or empty.
     */
    final private SSZMediaTemplateData data;
    private TemplateParser parser;
    /**
     * Parsed from Transition.xml; entry i describes the transition from media file i to file i +
     * 1.
     */
    private List<InputGroupEntity> transitionGroupList;
    private AudioEntity audioEntity;
    /**
     * Rebuilt by buildTransitionActions with one entry per transition group, so index i always
     * pairs file i with file i + 1; groups that cannot transition get a (-1, -1) placeholder to
     * keep that alignment.
     */
    private List<SplicingTransitionAction> transitionActions = new ArrayList<>();
    /**
     * Overlay actions from Filter.xml, cleared and rebuilt on each parse and attached to the root
     * after the main group.
     */
    private List<MediaAction> filterActions = new ArrayList<>();
    /**
     * Set to the last file's real end time; the shader callbacks multiply these times by 1000 to
     * compare them with microsecond frame times.
     */
    private long totalDuration;
    private ConfigEntity configEntity;
    /**
     * Root of the render tree; stays null until buildViewActions (or buildDemoActions) runs, and
     * release dereferences it.
     */
    private RootAction viewActionManager;
    private List<FilterEntity> filterList;
    /**
     * Parsed from Splice.xml; entry i applies to media file i, and entries past the file count are
     * ignored.
     */
    private List<InputGroupEntity> spliceGroupList;
    /**
     * Passed to every MediaActionExpand and to BitmapLoader.evictBitmaps, so release evicts only
     * the bitmaps cached under this processor's ID.
     */
    private String templateId = "";//当前处理器唯一ID


    /**
     * Only the per-file builders are created here; nothing is parsed until loadTemplate (or
     * parseAll) is called.
     */
    public TemplateProcessor(Context context, SSZMediaTemplateData data) {
        this.context = context;
        this.data = data;
        parser = new TemplateParser();
        this.templateId = UUID.randomUUID().toString();
        initMediaActions();
    }

    /**
     * Replaces each file's MediaActionExpand with a new one, discarding renders, transforms and
     * time offsets added by an earlier parse. reload depends on this to avoid stacking duplicate
     * effects. Images get picture mode, and the file's clip start time becomes the builder offset.
     */
    private void initMediaActions() {
        if (data == null || data.getMediaFileList() == null || data.getMediaFileList().size() <= 0) {
            return;
        }
        for (SSZMediaTemplateFile file : data.getMediaFileList()) {
            MediaAction.MediaActionBuilder builder = new MediaAction.MediaActionBuilder()
                    .setPath(file.getPath())
                    .setLoop(false)
                    .setStartTime(file.getBeginTime())
                    .setEndTime(file.getEndTime())
                    .setOffset(file.getClipStartTime())
                    .setPictureMode(!file.isVideo());
            MediaActionExpand mediaActionExpand = new MediaActionExpand(templateId);
            mediaActionExpand.setViewActionBuilder(builder);
            file.setMediaActionExpand(mediaActionExpand);
        }
    }

    /**
     * Pairs splice group i with media file i and applies the actions of every input in the group
     * to that same file. Groups with no splice entity, no splice actions or an empty first action
     * name are skipped.
     */
    private void applySpliceActions() {
        if (this.spliceGroupList == null || spliceGroupList.size() <= 0) {
            return;
        }
        if (data == null || data.getMediaFileList() == null || data.getMediaFileList().size() <= 0) {
            return;
        }
        for (int i = 0; i < this.spliceGroupList.size(); i++) {
            if (i < data.getMediaFileList().size()) {
                final SSZMediaTemplateFile templateFile = data.getMediaFileList().get(i);
                InputGroupEntity groupEntity = this.spliceGroupList.get(i);
                List<InputEntity> inputList = groupEntity.getInputEntityList();
                SpliceEntity spliceEntity = groupEntity.getSpliceEntity();
                if (spliceEntity == null || spliceEntity.getActionList().size() <= 0) {
                    continue;
                }
                String tag = spliceEntity.getActionList().get(0).getName();
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                // The first splice action's name picks which inputs are shifted to the file's real
                // start time. With "one_input", index is 1, so input 0 keeps template times and
                // inputs 1 and up are shifted. Otherwise index is 0 and every input is shifted.
                // Example: a real start of 3000 and an action spanning 200..700 gives 3200..3700
                // for a shifted input.
                int index = "one_input".equals(tag) ? 1 : 0;

                for (int j = 0; j < inputList.size(); j++) {
                    List<ActionEntity> actionEntityList = inputList.get(j).getActionList();

                    for (ActionEntity action : actionEntityList) {
                        applyActionWithOffset(action, templateFile, j >= index);
                    }

                }
            }

        }
    }

    /**
     * Routes input index 0 to file fileIndex and index 1 to file fileIndex + 1, both shifted by
     * the same offset; other indices are ignored. The only caller checks that fileIndex + 1 is
     * within the file list before calling.
     */
    private void applyInputGroupActions(InputGroupEntity entity, int fileIndex, long offset) {
        List<InputEntity> inputEntityList = entity.getInputEntityList();
        if (inputEntityList.size() <= 0) {
            return;
        }
        for (InputEntity inputEntity : inputEntityList) {
            if (inputEntity.getIndex() == 0) {
                applyInputActions(inputEntity, data.getMediaFileList().get(fileIndex), offset);
            } else if (inputEntity.getIndex() == 1) {
                applyInputActions(inputEntity, data.getMediaFileList().get(fileIndex + 1), offset);
            }
        }
    }

    /**
     * Adds offset to both ends of each action's window, keeping its length.
     */
    private void applyInputActions(InputEntity entity, SSZMediaTemplateFile file, long offset) {
        for (ActionEntity actionEntity : entity.getActionList()) {
            applyActionToFile(actionEntity, file, actionEntity.getBegin() + offset, actionEntity.getEnd() + offset);
        }
    }

    private void applyActionWithOffset(ActionEntity action, SSZMediaTemplateFile templateFile, boolean offset) {

        if (action == null) {
            return;
        }
        long begin = action.getBegin();
        long end = action.getEnd();
        // Flagged splice action times are relative to the file and are shifted onto the timeline
        // by its real start time.
        long offsetTime = offset ? templateFile.getRealStartTime() : 0;

        begin += offsetTime;
        end += offsetTime;

        applyActionToFile(action, templateFile, begin, end);
    }

    /**
     * Chooses one of three outcomes. With no shader file, a renderer from RendererRegistry wins:
     * animated ones are added as front renders and the rest as back renders. Failing that, a
     * "transform" action becomes an ActionTransform on the file. If neither applies, the action
     * falls through with the default pass-through shader. With a shader file, the shader is read
     * from the template folder. Every fall-through result is wrapped in a TimedRender over
     * begin..end and added as a back render.
     */
    private void applyActionToFile(ActionEntity entity, SSZMediaTemplateFile templateFile, long begin, long end) {
        String fShaderFilePath = entity.getfShader();
        // Default fragment shader: samples the external OES texture and outputs the color
        // unchanged.
        String shader = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n  vec4 colorthis = texture2D(sTexture,vTextureCoord);\ngl_FragColor = colorthis;\n}\n";
        if (TextUtils.isEmpty(fShaderFilePath)) {
            BaseEffectRenderer renderer = RendererRegistry.getInstance().findRenderer(entity, begin, end, templateFile.isVideo());
            if (renderer != null) {
                if (renderer.isAnimated()) {
                    templateFile.getMediaActionExpand().addFrontRender(renderer.createRender());
                } else {
                    templateFile.getMediaActionExpand().addBackRender(renderer.createRender());
                }
                return;
            }

            if ("transform".equals(entity.getTransformType())) {
                ActionTransform actionTransform = new ActionTransform();
                actionTransform.setBeginTime(begin);
                actionTransform.setEndTime(end);
                actionTransform.setActionEntity(entity);
                templateFile.getMediaActionExpand().addTransform(actionTransform);
                return;
            }
        } else {
            // Shader paths in the action are relative to the unzipped template folder.
            shader = ShaderFileReader.readShader(context, data.getZipFilePath() + File.separator + fShaderFilePath);
            if (!templateFile.isVideo()) {
                shader = removeOesExtension(shader);
            }
        }
        // Image files are drawn from an ordinary 2D texture, so the OES sampler must be rewritten
        // or the shader would not match the bound texture.
        if (!templateFile.isVideo()) {
            shader = removeOesExtension(shader);
        }

        // The uniform set comes from buildShaderList, with the time window and the video flag
        // passed through so texture and UV parameters match the source type.
        List<ShaderParameter> paramList = buildShaderList(begin, end, templateFile.isVideo(), entity);
        TimedRender timedEffectRender = new TimedRender(paramList,
                "uniform mat4 cameraMatrix;\nuniform mat4 modelTransform;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = cameraMatrix * modelTransform * aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n",
                shader, begin, end);
        templateFile.getMediaActionExpand().addBackRender(timedEffectRender);
    }

    // 图片素材使用普通2D纹理，去掉OES扩展
    private String removeOesExtension(String shader) {
        // A null or empty shader yields an empty string instead of null.
        if (TextUtils.isEmpty(shader)) {
            return "";
        }
        // Plain text replacement: only these exact spellings are rewritten, so a shader written
        // with different spacing keeps its OES declarations.
        shader = shader.replace("#extension GL_OES_EGL_image_external : require", "");
        shader = shader.replace("uniform samplerExternalOES sTexture", "uniform sampler2D sTexture");
        return shader;
    }

    /**
     * Builds the uniforms shared by file effect shaders. v4Param1 carries each animation's X/Y/Z/W
     * curves, v4Param2 its P5..P8 curves, and modelTransform the "transformMatrix4" animations.
     * Each provider walks the whole animation list every frame, so when active windows overlap the
     * later animation in the list overwrites the earlier one.
     */
    private List<ShaderParameter> buildShaderList(long fileBeginTime, long fileEndTime, boolean isVideo, ActionEntity actionEntity) {

        ShaderParameter<Vector4> v4Param1 = new Vector4Uniform("v4Param1");
        ShaderParameter<Vector4> v4Param2 = new Vector4Uniform("v4Param2");

        v4Param1.setCallback(new ValueProvider<Vector4>(fileBeginTime, fileEndTime) {
            private SSZMatrix4 matrix = new SSZMatrix4();

            @Override
            public Vector4 computeValue(Vector4 value, long timeUs) {
                Vector4 v4 = value;
                //插值计算
                for (AnimationEntity animationEntity : actionEntity.getAnimationList()) {

                    BaseTransform baseTransform = TransformManager.getInstance().findTransform(animationEntity);
                    // Animation times are relative to the action start in milliseconds and are
                    // converted to microseconds. Example: fileBeginTime 3000 with an animation
                    // spanning 200..700 gives txBegin 3,200,000 and txEnd 3,700,000; at timeUs
                    // 3,450,000 the factor is 0.5.
                    long txBegin = (fileBeginTime + animationEntity.getBegin()) * 1000;
                    long txEnd = (fileBeginTime + animationEntity.getEnd()) * 1000;
                    // A registered transform is called on every frame, whatever the window, and
                    // receives txBegin, txEnd and timeUs to handle timing itself; the window check
                    // below applies only to unregistered animations.
                    if (baseTransform != null) {
                        v4 = baseTransform.applyTransform(v4, matrix, animationEntity, txBegin, txEnd, timeUs);
                        continue;
                    }

                    if (timeUs < txBegin || timeUs > txEnd) {
                        continue;
                    }
                    // Matrix animations are left to the modelTransform provider so they don't also
                    // write v4Param1.
                    if ("transformMatrix4".equals(animationEntity.getTransformType())) {
                        continue;
                    }
                    float factor = (float) (timeUs - txBegin) * 1.0f / (float) (txEnd - txBegin);
                    v4.x = animationEntity.getPercentX(factor);
                    v4.y = animationEntity.getPercentY(factor);
                    v4.z = animationEntity.getPercentZ(factor);
                    v4.w = animationEntity.getPercentW(factor);
                }
                return v4;
            }
        });

        // Unlike v4Param1, no transform lookup happens here; every animation in its window drives
        // P5..P8 directly.
        v4Param2.setCallback(new ValueProvider<Vector4>(fileBeginTime, fileEndTime) {
            @Override
            public Vector4 computeValue(Vector4 value, long timeUs) {
                Vector4 v4 = value;
                //插值计算
                for (AnimationEntity animationEntity : actionEntity.getAnimationList()) {
                    long txBegin = (fileBeginTime + animationEntity.getBegin()) * 1000;
                    long txEnd = (fileBeginTime + animationEntity.getEnd()) * 1000;
                    if (timeUs >= txBegin && timeUs <= txEnd) {
                        float factor = (float) (timeUs - txBegin) * 1.0f / (float) (txEnd - txBegin);
                        v4.x = animationEntity.getPercentP5(factor);
                        v4.y = animationEntity.getPercentP6(factor);
                        v4.z = animationEntity.getPercentP7(factor);
                        v4.w = animationEntity.getPercentP8(factor);
                    }
                }
                return v4;
            }
        });


        // The names must match the uniform and attribute names in the vertex shader built in
        // applyActionToFile and in the fragment shader; only modelTransform gets a time-driven
        // value.
        List<ShaderParameter> paramList = new ArrayList<>();
        paramList.add(new CameraMatrixUniform("cameraMatrix", false));
        ShaderParameter<SSZMatrix4> m_matrix4 = new Matrix4Uniform("modelTransform");
        m_matrix4.setCallback(createTransformMatrixAction(fileBeginTime, fileEndTime, actionEntity));
        paramList.add(m_matrix4);
        paramList.add(new Matrix4Uniform("uSTMatrix", isVideo));
        paramList.add(new UvPosAttribute("aTextureCoord", "aPosition", isVideo));

        paramList.add(new TextureUniform("sTexture", isVideo));
        paramList.add(v4Param1);
        paramList.add(v4Param2);
        return paramList;
    }

    /**
     * Builds the per-frame model matrix from "transformMatrix4" animations. The matrix is reset to
     * identity only while such an animation is active, so outside every window the incoming value
     * is returned unchanged. With several active animations, each resets the matrix, and the last
     * one in the list wins.
     */
    private ValueProvider<SSZMatrix4> createTransformMatrixAction(final long startTime, final long endTime, final ActionEntity actionEntity) {
        return new ValueProvider<SSZMatrix4>(startTime, endTime) {
            private int sWidth;
            private int sHeight;

            @Override
            public void onPrepare(int x, int y, int width, int height, int orientation) {
                // The viewport size is kept so the fractional offsets in param1 and param2 can be
                // turned into pixels in computeValue.
                this.sWidth = width;
                this.sHeight = height;
                super.onPrepare(x, y, width, height, orientation);
            }

            @Override
            public SSZMatrix4 computeValue(SSZMatrix4 value, long timeUs) {
                final SSZMatrix4 matrix = value;

                for (AnimationEntity animationEntity : actionEntity.getAnimationList()) {
                    long txBegin = (startTime + animationEntity.getBegin()) * 1000;
                    long txEnd = (startTime + animationEntity.getEnd()) * 1000;
                    if (timeUs < txBegin || timeUs > txEnd) {
                        continue;
                    }
                    if (!"transformMatrix4".equals(animationEntity.getTransformType())) {
                        continue;
                    }
                    matrix.idt();
                    float factor = (float) (timeUs - txBegin) * 1.0f / (float) (txEnd - txBegin);
                    // Param1 and param2 are fractions of the viewport size. sWidth and sHeight
                    // stay 0 until onPrepare runs, which makes the offsets 0. Example: an
                    // interpolated 0.25 on a 1080-wide viewport gives offsetX = 270.
                    float offsetX = Interpolator.INSTANCE.interpolate(animationEntity.getBeginParamEntity().getParam1(), animationEntity.getEndParamEntity().getParam1(), factor) * sWidth;
                    float offsetY = Interpolator.INSTANCE.interpolate(animationEntity.getBeginParamEntity().getParam2(), animationEntity.getEndParamEntity().getParam2(), factor) * sHeight;
                    float scaleFactor = Interpolator.INSTANCE.interpolate(animationEntity.getBeginParamEntity().getParam3(), animationEntity.getEndParamEntity().getParam3(), factor);
                    float rotation = Interpolator.INSTANCE.interpolate(animationEntity.getBeginParamEntity().getParam4(), animationEntity.getEndParamEntity().getParam4(), factor);


                    // param3 holds the change in scale, not the scale itself: 0 keeps the size,
                    // 0.5 gives 1.5 times and -0.5 gives half.
                    scaleFactor += 1.0f;
                    matrix.translate(offsetX, offsetY, 0.0f);
                    matrix.scale(scaleFactor, scaleFactor, 1.0f);
                    // param4 is passed to rotate about the Z axis, so the rotation stays in the
                    // screen plane.
                    matrix.rotate(SSZVector3.Z, rotation);
                }
                return matrix;
            }
        };
    }

    /**
     * For each group i with a positive duration and a next file, the window ends where the next
     * file starts. curTranEndTiem is duration plus timestamp, the window starts at fileBeginTime -
     * curTranEndTiem and lasts duration. Example: next file start 3000, timestamp 200, duration
     * 500 gives curTranEndTiem 700 and a window of 2300..2800. All files from the next one on then
     * get a time offset of 700.
     */
    private void buildTransitionActions() {
        if (this.transitionGroupList == null || this.transitionGroupList.size() <= 0) {
            return;
        }
        if (data == null || data.getMediaFileList() == null || data.getMediaFileList().size() <= 0) {
            return;
        }
        final int fileCount = data.getMediaFileList().size();
        // Cleared so a reload does not append a second set of transitions.
        transitionActions.clear();
        for (int i = 0; i < transitionGroupList.size(); i++) {
            InputGroupEntity groupEntity = transitionGroupList.get(i);
            TransitionEntity transitionEntity = groupEntity.getTransitionEntity();
            if (transitionEntity != null) {
                final long duration = transitionEntity.getDuration();
                int nextIndex = i + 1;
                // A zero duration or a missing right-hand file still adds a placeholder so list
                // index i stays the file pair index.
                if (duration <= 0 || nextIndex >= fileCount) {
                    SplicingTransitionAction defaultAction = new SplicingTransitionAction(-1, -1);
                    transitionActions.add(defaultAction);
                    continue;
                }
                SSZMediaTemplateFile file = data.getMediaFileList().get(nextIndex);
                long fileBeginTime = file.getRealStartTime();
                long curTranEndTiem = duration + transitionEntity.getTimestamp();
                // The offset goes to every later file, not just the next one, so each later
                // transition calls addTimeOffset again on the files after it.
                for (int j = nextIndex; j < fileCount; j++) {
                    file = data.getMediaFileList().get(j);
                    file.getMediaActionExpand().addTimeOffset(curTranEndTiem);
                }
                SplicingTransitionAction transitionAction = new SplicingTransitionAction(fileBeginTime - curTranEndTiem, fileBeginTime - curTranEndTiem + duration);
                List<ActionEntity> transitionActionList = transitionEntity.getActionList();

                for (ActionEntity actionEntity : transitionActionList) {
                    long realBegin = actionEntity.getBegin() + fileBeginTime - curTranEndTiem;
                    long realEnd = actionEntity.getEnd() + fileBeginTime - curTranEndTiem;
                    String fShaderFile = actionEntity.getfShader();
                    String fShader;
                    // Actions without a shader file add no effect to the transition, though their
                    // group's input actions are still applied below.
                    if (TextUtils.isEmpty(fShaderFile)) {
                        fShader = "";
                    } else {
                        fShader = ShaderFileReader.readShader(context, data.getZipFilePath() + File.separator + fShaderFile);
                    }
                    if (!TextUtils.isEmpty(fShader)) {
                        addTransitionShader(transitionAction, actionEntity, realBegin, realEnd, fShader);
                    }
                }
                transitionActions.add(transitionAction);
                // The group's per-input actions are shifted onto the timeline by the transition
                // start: index 0 goes to the left file and index 1 to the right.
                applyInputGroupActions(groupEntity, i, fileBeginTime - curTranEndTiem);
            } else {
                transitionActions.add(new SplicingTransitionAction(-1, -1));
            }
        }
    }

    /**
     * Builds the two-texture render for one transition action over the given timeline window. It
     * mirrors buildShaderList with two differences: registered transforms are also given the
     * viewport width and height, and "transformMatrix4" animations are not filtered out of
     * v4Param1. modelTransform and uSTMatrix get no callback. The fragment shader samples two
     * textures named inputImageTexture and inputImageTexture2.
     */
    private void addTransitionShader(SplicingTransitionAction transitionAction, ActionEntity actionEntity, long fileBeginTime, long fileEndTime, String shader) {

        ShaderParameter<Vector4> v4Param1 = new Vector4Uniform("v4Param1");
        ShaderParameter<Vector4> v4Param2 = new Vector4Uniform("v4Param2");
        v4Param1.setCallback(new ValueProvider<Vector4>(fileBeginTime, fileEndTime) {
            private SSZMatrix4 matrix = new SSZMatrix4();
            private int sWidth;
            private int sHeight;

            @Override
            public void onPrepare(int x, int y, int width, int height, int orientation) {
                this.sWidth = width;
                this.sHeight = height;
                super.onPrepare(x, y, width, height, orientation);
            }

            @Override
            public Vector4 computeValue(Vector4 value, long timeUs) {
                Vector4 v4 = value;
                //插值计算
                for (AnimationEntity animationEntity : actionEntity.getAnimationList()) {
                    BaseTransform baseTransform = TransformManager.getInstance().findTransform(animationEntity);
                    long txBegin = (fileBeginTime + animationEntity.getBegin()) * 1000;
                    long txEnd = (fileBeginTime + animationEntity.getEnd()) * 1000;
                    if (baseTransform != null) {
                        // Transforms are looked up from TransformManager and handed the viewport
                        // size on every frame before applyTransform runs.
                        baseTransform.setVerticalScale(sHeight);
                        baseTransform.setHorizontalScale(sWidth);
                        v4 = baseTransform.applyTransform(v4, matrix, animationEntity, txBegin, txEnd, timeUs);
                        continue;
                    }
                    if (timeUs < txBegin || timeUs > txEnd) {
                        continue;
                    }
                    float factor = (float) (timeUs - txBegin) * 1.0f / (float) (txEnd - txBegin);
                    v4.x = animationEntity.getPercentX(factor);
                    v4.y = animationEntity.getPercentY(factor);
                    v4.z = animationEntity.getPercentZ(factor);
                    v4.w = animationEntity.getPercentW(factor);
                }
                return v4;
            }
        });

        v4Param2.setCallback(new ValueProvider<Vector4>(fileBeginTime, fileEndTime) {
            @Override
            public Vector4 computeValue(Vector4 value, long timeUs) {
                Vector4 v4 = value;
                //插值计算
                for (AnimationEntity animationEntity : actionEntity.getAnimationList()) {
                    long txBegin = (fileBeginTime + animationEntity.getBegin()) * 1000;
                    long txEnd = (fileBeginTime + animationEntity.getEnd()) * 1000;
                    if (timeUs >= txBegin && timeUs <= txEnd) {
                        float factor = (float) (timeUs - txBegin) * 1.0f / (float) (txEnd - txBegin);
                        v4.x = animationEntity.getPercentP5(factor);
                        v4.y = animationEntity.getPercentP6(factor);
                        v4.z = animationEntity.getPercentP7(factor);
                        v4.w = animationEntity.getPercentP8(factor);
                    }
                }
                return v4;
            }
        });

        List<ShaderParameter> paramList = new ArrayList<>();
        paramList.add(new CameraMatrixUniform("cameraMatrix", false));
        paramList.add(new Matrix4Uniform("modelTransform"));
        paramList.add(new Matrix4Uniform("uSTMatrix"));
        paramList.add(new UvPosAttribute("aTextureCoord", "aPosition", true));
        paramList.add(v4Param1);
        paramList.add(v4Param2);

        // Texture uniforms are kept in their own list, apart from the other parameters, when
        // passed to TwoTextureTemplateRender.
        List<ShaderParameter> textureParamList = new ArrayList<>();
        textureParamList.add(new TextureUniform("inputImageTexture", false));
        textureParamList.add(new TextureUniform("inputImageTexture2", false));

        TwoTextureTemplateRender effectRender = new TwoTextureTemplateRender(
                paramList,
                textureParamList,
                "uniform mat4 cameraMatrix;\nuniform mat4 modelTransform;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 textureCoordinate;\nvoid main() {\n  gl_Position = cameraMatrix * modelTransform * aPosition;\n  textureCoordinate = (uSTMatrix * aTextureCoord).xy;\n}\n",
                shader
        );
        transitionAction.setEffect(effectRender);
    }

    /**
     * Assembles the final tree. A group action spans 0..totalDuration and holds one child per
     * media file, built from its expand's render chain over the file's real start and end times.
     * Each transition with a positive duration is then linked to the actions of file i and file i
     * + 1. Filter overlays are appended to the root after the group.
     */
    private void buildViewActions() throws FileNotFoundException {
        if (data == null || data.getMediaFileList() == null || data.getMediaFileList().size() <= 0) {
            return;
        }
        int count = data.getMediaFileList().size();
        // The last file's real end time is taken as the length of the whole timeline, so files are
        // expected in timeline order.
        SSZMediaTemplateFile lastFile = data.getMediaFileList().get(count - 1);
        totalDuration = lastFile.getRealEndTime();
        GroupSplicingTransitionAction rootGroupAction = new GroupSplicingTransitionAction(0, totalDuration);

        for (final SSZMediaTemplateFile templateFile : data.getMediaFileList()) {
            MediaActionExpand actionExpand = templateFile.getMediaActionExpand();
            // Images pass their path when the render chain is built; videos build theirs from the
            // time range alone.
            if (!templateFile.isVideo()) {
                actionExpand.buildRenderChain(templateFile.getPath(), templateFile.getRealStartTime(), templateFile.getRealEndTime());
            } else {
                actionExpand.buildRenderChainFromRange(templateFile.getRealStartTime(), templateFile.getRealEndTime());
            }
            templateFile.handleTime();
            MediaAction action = actionExpand.prepareViewAction();
            rootGroupAction.addChild(action);
        }
        for (int i = 0; i < transitionActions.size(); i++) {
            SplicingTransitionAction splicingTransitionAction = transitionActions.get(i);
            int j = i + 1;
            // Placeholder transitions and an entry with no right-hand file are skipped.
            if (j >= data.getMediaFileList().size() || splicingTransitionAction.getDuration() <= 0) {
                continue;
            }
            SSZMediaTemplateFile leftFile = data.getMediaFileList().get(i);
            SSZMediaTemplateFile rightFile = data.getMediaFileList().get(j);
            MediaAction leftNode = leftFile.getMediaActionExpand().prepareViewAction();
            MediaAction rightNode = rightFile.getMediaActionExpand().prepareViewAction();

            splicingTransitionAction.setLeftNode(leftNode);
            splicingTransitionAction.setRightNode(rightNode);

            rootGroupAction.addTransition(splicingTransitionAction);
        }
        this.viewActionManager = new RootAction();
        this.viewActionManager.setDuration(totalDuration);
        this.viewActionManager.addChild(rootGroupAction);
        for (MediaAction mediaAction : filterActions) {
            this.viewActionManager.addChild(mediaAction);
        }
    }

    /**
     * Sets audioEntity only when config names a bgm file that exists in the template folder;
     * otherwise audioEntity keeps whatever value it already had.
     */
    private void loadBgm() {
        if (configEntity != null
                && !TextUtils.isEmpty(configEntity.getBgm())) {
            File file = new File(data.getZipFilePath() + File.separator + configEntity.getBgm());
            if (file.exists()) {
                audioEntity = new AudioEntity();
                audioEntity.setPath(data.getZipFilePath() + File.separator + configEntity.getBgm());
            }
        }
    }

    /**
     * Reads config.json from the template folder, joins its lines without separators and parses
     * the text with Gson. A missing file returns early, and any read or parse exception is
     * swallowed, so configEntity keeps its previous value (null on the first run).
     */
    public void loadConfig() {
        if (data == null) {
            return;
        }
        String unzipPath = data.getZipFilePath();
        String filePath = unzipPath + File.separator + "config.json";
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        FileInputStream fileInputStream = null;
        BufferedReader reader = null;
        try {
            fileInputStream = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fileInputStream));
            String line;
            while (null != (line = reader.readLine())) {
                sb.append(line);
            }
            configEntity = GsonHolder.INSTANCE.fromJson(sb.toString(), ConfigEntity.class);
        } catch (Exception e) {
        } finally {
            StreamUtils.closeQuietly(fileInputStream);
            StreamUtils.closeQuietly(reader);
        }
    }

    /**
     * Each filter action with a positive end and an attachment becomes a standalone MediaAction
     * whose main effect is a BlendedTextureRenderer over begin..end. The attachment path is
     * resolved against the template folder.
     */
    private void buildFilterActions() {
        if (filterList == null || filterList.size() <= 0) {
            return;
        }
        if (data == null || data.getMediaFileList() == null || data.getMediaFileList().size() <= 0) {
            return;
        }
        filterActions.clear();
        SSZMediaTemplateFile lastFile = data.getMediaFileList().get(data.getMediaFileList().size() - 1);
        long vidoEndTime = lastFile.getRealEndTime();
        for (int i = 0; i < filterList.size(); i++) {
            FilterEntity filterEntity = filterList.get(i);
            List<ActionEntity> actionEntityList = filterEntity.getActionList();
            if (actionEntityList.size() <= 0) {
                continue;
            }
            for (ActionEntity actionEntity : actionEntityList) {
                long begin = actionEntity.getBegin();
                long end = actionEntity.getEnd();
                String res = actionEntity.getAttenment();
                // Only an ".mp4" suffix marks the attachment as video; any other file is treated
                // as an image.
                boolean isVideo = !TextUtils.isEmpty(res) && res.endsWith(".mp4");

                if (end <= 0 || TextUtils.isEmpty(res)) {
                    continue;
                }
                // End times are clipped to the last file's real end. Example: an end of 12000
                // against a timeline ending at 9000 becomes 9000. Begin is not clipped.
                if (end > vidoEndTime) {
                    end = vidoEndTime;
                }

                MediaAction.MediaActionBuilder builder = new MediaAction.MediaActionBuilder()
                        .setMainEffect(
                                new BlendedTextureRenderer(begin, end, isVideo)
                        )
                        .setStartTime(begin)
                        .setEndTime(end)
                        .setPath(data.getZipFilePath() + File.separator + res);
                MediaAction mediaAction = builder.build();
                filterActions.add(mediaAction);
            }
        }
    }

    public List<FilterEntity> getFilterList() {
        return filterList;
    }

    /**
     * Returns the first file whose real end time is greater than timeUs, scanning in list order.
     * Both an empty list and a time past the last end return 0.
     */
    public int getFileIndexAtTime(long timeUs) {
        if (data == null || data.getMediaFileList() == null || data.getMediaFileList().size() <= 0) {
            return 0;
        }
        for (int i = 0; i < data.getMediaFileList().size(); i++) {
            if (timeUs < data.getMediaFileList().get(i).getRealEndTime()) {
                return i;
            }
        }
        return 0;
    }

    public List<InputGroupEntity> getTransitionGroupList() {
        return transitionGroupList;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * Parses the three XML files and then runs parseAll. The parser calls sit outside the try, so
     * their exceptions reach the caller, while exceptions from parseAll are only printed.
     */
    public void loadTemplate() throws FileNotFoundException {
        this.transitionGroupList = parser.parseSpliceGroups(data.getZipFilePath() + File.separator + "Transition.xml");
        this.filterList = parser.parseFilters(data.getZipFilePath() + File.separator + "Filter.xml");
        this.spliceGroupList = parser.parseInputGroups(data.getZipFilePath() + File.separator + "Splice.xml");
        try {
            parseAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: transitions add offsets and input effects to each file's expand, and
     * splice and filter steps add further renders, all before buildViewActions turns the expands
     * into the tree.
     */
    public void parseAll() throws FileNotFoundException {
        loadConfig();
        loadBgm();
        buildTransitionActions();
        applySpliceActions();
        buildFilterActions();
        buildViewActions();
    }

    /**
     * 重算所有
     */
    public void reload() {
        // Rebuilding the expands first keeps the rerun of parseAll from adding effects on top of
        // those from the previous run.
        initMediaActions();
        try {
            parseAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a built tree: viewActionManager is null until buildViewActions has run.
     */
    public void release() {
        getViewActionManager().release();
        BitmapLoader.evictBitmaps(templateId);
    }

    public RootAction getViewActionManager() {
        return viewActionManager;
    }

    /**
     * Builds a fixed three-picture timeline of 0..3000, 2500..5500 and 5500..8500, with a
     * two-texture transition between the first two pictures over 2500..3000. Its callbacks read
     * transitionGroupList.get(0) on every frame, so transition groups must already be parsed and
     * the first one must hold a transition with at least one action.
     */
    private void buildDemoActions() {

        totalDuration = 8500;

        GroupSplicingTransitionAction rootGroupAction = new GroupSplicingTransitionAction(0, totalDuration);

        MediaAction.MediaActionBuilder builder1 = new MediaAction.MediaActionBuilder()
                .setPath("/storage/emulated/0/shopeeTemplate/3\u6bd44jpg1.jpg")
                .setLoop(false)
                .setStartTime(0)
                .setEndTime(3000)
                .setOffset(0)
                .setPictureMode(true);

        BitmapFactory.Options op = new BitmapFactory.Options();
        // RGB_565 decodes without alpha at two bytes per pixel.
        op.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile("/storage/emulated/0/shopeeTemplate/3\u6bd44jpg1.jpg", op);
        BitmapRender render1 = new BitmapRender(bitmap);
        render1.addChild(new AverageColorRenderer(0, 3000, false, true));
        render1.addChild(new TimedTextureRender2(0, 3000, false));
        render1.addChild(new BoxBlurRender(0, 2000, false, 0.0037037036f, 0.0020833334f));

        builder1.setMainEffect(render1);
        MediaAction action1 = builder1.build();
        MediaAction.MediaActionBuilder builder2 = new MediaAction.MediaActionBuilder()
                .setPath("/storage/emulated/0/shopeeTemplate/3\u6bd44jpg2.jpg")
                .setStartTime(2500)
                .setEndTime(5500)
                .setOffset(0)
                .setPictureMode(true);

        Bitmap bitmap2 = BitmapFactory.decodeFile("/storage/emulated/0/shopeeTemplate/3\u6bd44jpg2.jpg", op);
        BitmapRender render2 = new BitmapRender(bitmap2);
        render2.addChild(new GaussianBlurRender(2500, 5500, false, 0.0037037036f, 0.0020833334f));
        render2.addChild(new TimedTextureRender2(2500, 5500, false));


        builder2.setMainEffect(render2);
        MediaAction action2 = builder2.build();
        MediaAction.MediaActionBuilder builder3 = new MediaAction.MediaActionBuilder()
                .setPath("/storage/emulated/0/shopeeTemplate/3\u6bd44jpg1.jpg")
                .setLoop(false)
                .setStartTime(5500)
                .setEndTime(8500)
                .setOffset(0)
                .setPictureMode(true);

        Bitmap bitmap3 = BitmapFactory.decodeFile("/storage/emulated/0/shopeeTemplate/3\u6bd44jpg1.jpg", op);
        BitmapRender render3 = new BitmapRender(bitmap3);

        render3.addChild(new GaussianBlurRender(5500, 8500, false, 0.0037037036f, 0.0020833334f));
        render3.addChild(new TimedTextureRender2(5500, 8500, false));
        builder3.setMainEffect(render3);
        MediaAction action3 = builder3.build();

        rootGroupAction.addChild(action1);
        rootGroupAction.addChild(action2);
        rootGroupAction.addChild(action3);

        ShaderParameter<Vector4> v4Param1 = new Vector4Uniform("v4Param1");
        ShaderParameter<Vector4> v4Param2 = new Vector4Uniform("v4Param2");

        v4Param1.setCallback(new ValueProvider<Vector4>(2500, 3000) {
            @Override
            public Vector4 computeValue(Vector4 value, long timeUs) {
                Vector4 v4 = value;
                //插值计算
                for (AnimationEntity animationEntity : transitionGroupList.get(0).getTransitionEntity().getActionList().get(0).getAnimationList()) {
                    long txBegin = (2500 + animationEntity.getBegin()) * 1000;
                    long txEnd = (3000 + animationEntity.getEnd()) * 1000;
                    if (timeUs >= txBegin && timeUs <= txEnd) {
                        float factor = (float) (timeUs - txBegin) * 1.0f / (float) (txEnd - txBegin);
                        v4.x = animationEntity.getPercentX(factor);
                        v4.y = animationEntity.getPercentY(factor);
                        v4.z = animationEntity.getPercentZ(factor);
                        v4.w = animationEntity.getPercentW(factor);

                    }
                }
                return v4;
            }
        });

        v4Param2.setCallback(new ValueProvider<Vector4>(2500, 3000) {
            @Override
            public Vector4 computeValue(Vector4 value, long timeUs) {
                Vector4 v4 = value;
                //插值计算
                for (AnimationEntity animationEntity : transitionGroupList.get(0).getTransitionEntity().getActionList().get(0).getAnimationList()) {
                    long txBegin = (2500 + animationEntity.getBegin()) * 1000;
                    long txEnd = (3000 + animationEntity.getEnd()) * 1000;
                    if (timeUs >= txBegin && timeUs <= txEnd) {
                        float factor = (float) (timeUs - txBegin) * 1.0f / (float) (txEnd - txBegin);
                        v4.x = animationEntity.getPercentP5(factor);
                        v4.y = animationEntity.getPercentP6(factor);
                        v4.z = animationEntity.getPercentP7(factor);
                        v4.w = animationEntity.getPercentP8(factor);

                    }
                }
                return v4;
            }
        });

        List<ShaderParameter> paramList = new ArrayList<>();
        paramList.add(new CameraMatrixUniform("cameraMatrix", false));
        paramList.add(new Matrix4Uniform("modelTransform"));
        paramList.add(new Matrix4Uniform("uSTMatrix"));
        paramList.add(new UvPosAttribute("aTextureCoord", "aPosition", false));
        paramList.add(v4Param1);
        paramList.add(v4Param2);

        List<ShaderParameter> textureParamList = new ArrayList<>();
        textureParamList.add(new TextureUniform("inputImageTexture", false));
        textureParamList.add(new TextureUniform("inputImageTexture2", false));

        // The transition's fragment shader is read from a fixed file name in the template folder.
        String fShader = ShaderFileReader.readShader(context, data.getZipFilePath() + File.separator + "mirror.glsl");
        TwoTextureTemplateRender effectRender = new TwoTextureTemplateRender(
                paramList,
                textureParamList,
                "uniform mat4 cameraMatrix;\nuniform mat4 modelTransform;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 textureCoordinate;\nvoid main() {\n  gl_Position = cameraMatrix * modelTransform * aPosition;\n  textureCoordinate = (uSTMatrix * aTextureCoord).xy;\n}\n",
                fShader
        );
        SplicingTransitionAction transition = new SplicingTransitionAction(2500, 3000);
        transition.setEffect(effectRender);
        transition.setLeftNode(action1);
        transition.setRightNode(action2);
        rootGroupAction.addTransition(transition);
        viewActionManager = new RootAction();
        this.viewActionManager.setDuration(totalDuration);
        this.viewActionManager.addChild(rootGroupAction);
    }

    public List<InputGroupEntity> getSpliceGroupList() {
        return spliceGroupList;
    }

    public void setSpliceGroupList(List<InputGroupEntity> spliceGroupList) {
        this.spliceGroupList = spliceGroupList;
    }

    public AudioEntity getAudioEntity() {
        return audioEntity;
    }

    /**
     * Moves file index's view action so it starts at offset (multiplied by 1000 before use) while
     * keeping its current duration. The file's view action must already exist, which holds after
     * buildViewActions. Example: an offset of 2000 with a 3,000,000 duration gives a range of
     * 2,000,000..5,000,000.
     */
    public void updateFileRange(int index, long offset) {
        if (data == null || data.getMediaFileList() == null || data.getMediaFileList().size() <= index) {
            return;
        }
        SSZMediaTemplateFile file = data.getMediaFileList().get(index);
        if (file == null || file.getMediaActionExpand() == null) {
            return;
        }
        MediaAction action = file.getMediaActionExpand().getViewAction();
        long myOffset = offset * 1000;
        action.updateRange(myOffset, myOffset + action.getDuration());
    }

    public void setFilterList(List<FilterEntity> filterList) {
        this.filterList = filterList;
    }

    public void setTransitionGroupList(List<InputGroupEntity> transitionGroupList) {
        this.transitionGroupList = transitionGroupList;
    }
}
