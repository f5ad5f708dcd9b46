/*
 * Lazily created singleton that holds one instance of each transform and hands them out by the
 * type string on an AnimationEntity. Every caller receives the same transform objects, so state
 * set on one, such as times or scales, is seen by all.
 */
package com.dalveren.sz.mediasdk.template.transform;

import android.text.TextUtils;

import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;

import java.util.ArrayList;
import java.util.List;

public class TransformManager {

    private static volatile TransformManager instance;

    private List<BaseTransform> transforms = new ArrayList<>();

    private TransformManager() {
        transforms.add(new ActionTransform());
        transforms.add(new SwingTransform());
    }

    public static TransformManager getInstance() {
        // Double-checked locking; the volatile field ensures that a thread reading outside the
        // lock sees a fully built manager.
        if (instance == null) {
            synchronized (TransformManager.class) {
                if (instance == null) {
                    instance = new TransformManager();
                }
            }
        }
        return instance;
    }

    public BaseTransform findTransform(AnimationEntity animationEntity) {
        // "transform" selects ActionTransform and "swing" selects SwingTransform. A null entity,
        // an empty type or an unknown type returns null.
        if (animationEntity != null && !TextUtils.isEmpty(animationEntity.getTransformType())) {
            for (BaseTransform transform : transforms) {
                if (animationEntity.getTransformType().equals(transform.getType())) {
                    return transform;
                }
            }
        }
        return null;
    }
}
