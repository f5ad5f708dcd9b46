/*
 * Classifies an annotation-processing Element's type into one of the ParamTypeCodes, or -1 when
 * none fits. The constructor looks up Parcelable, Serializable and the erased List once from the
 * given Elements. getParamType then checks in a fixed order: primitives by TypeKind ordinal, boxed
 * types and String by exact type name, and finally subtype tests against the cached types through
 * Types.
 */
package com.dalveren.router;

import java.util.List;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public class ParamTypeResolver {
    private Types types;
    private Elements elements;
    private TypeMirror parcelableType;
    private TypeMirror serializableType;
    private TypeMirror listType;

    /**
     * Requires Parcelable, Serializable and List to be resolvable through elements, since each
     * getTypeElement result is dereferenced directly.
     */
    public ParamTypeResolver(Types types, Elements elements) {
        this.types = types;
        this.elements = elements;
        parcelableType = elements.getTypeElement(RouterConstants.PARCELABLE_INTERFACE).asType();
        serializableType = this.elements.getTypeElement(RouterConstants.SERIALIZABLE_INTERFACE).asType();
        // Erased, so that every List<...> and the raw List count as its subtypes.
        listType = types.erasure(this.elements.getTypeElement(RouterConstants.LIST_INTERFACE).asType());
    }

    /**
     * Returns -1 for any type outside the codes, for example a Map or a List<String>.
     */
    public int getParamType(Element element) {
        TypeMirror typeMirror = element.asType();

        // TypeKind declares BOOLEAN through DOUBLE first, in the same order as the codes, so int
        // gives ordinal 3, which is TYPE_INT.
        if (typeMirror.getKind().isPrimitive()) {
            return element.asType().getKind().ordinal();
        }

        // Matching is by the type's text, so a boxed Integer gives TYPE_INT just as int does. Any
        // other name falls through to the subtype checks.
        String elementType = typeMirror.toString();

        switch (elementType) {
            case RouterConstants.BOOLEAN_CLASS:
                return ParamTypeCodes.TYPE_BOOLEAN;

            case RouterConstants.BYTE_CLASS:
                return ParamTypeCodes.TYPE_BYTE;

            case RouterConstants.CHARACTER_CLASS:
                return ParamTypeCodes.TYPE_CHAR;

            case RouterConstants.DOUBLE_CLASS:
                return ParamTypeCodes.TYPE_DOUBLE;

            case RouterConstants.FLOAT_CLASS:
                return ParamTypeCodes.TYPE_FLOAT;

            case RouterConstants.INTEGER_CLASS:
                return ParamTypeCodes.TYPE_INT;

            case RouterConstants.LONG_CLASS:
                return ParamTypeCodes.TYPE_LONG;

            case RouterConstants.SHORT_CLASS:
                return ParamTypeCodes.TYPE_SHORT;

            case RouterConstants.STRING_CLASS:
                return ParamTypeCodes.TYPE_STRING;
        }

        // Parcelable is tested before Serializable, so a class implementing both gets
        // TYPE_PARCELABLE.
        if (types.isSubtype(typeMirror, parcelableType)) { // PARCELABLE
            return ParamTypeCodes.TYPE_PARCELABLE;
        } else if (types.isSubtype(typeMirror, serializableType)) { // SERIALIZABLE
            return ParamTypeCodes.TYPE_SERIALIZABLE;
        } else if (types.isSubtype(typeMirror, listType)) { // LIST
            // A list counts only when the first type argument of the type, or of its superclass when
            // the type has none, is exactly Parcelable. Otherwise the result is -1.
            TypeMirror listMirror = typeMirror;
            // For example, class Items extends ArrayList<Parcelable> has no type arguments of its
            // own, so its superclass ArrayList<Parcelable> is inspected and yields TYPE_LIST. A
            // List<MyParcel> gives -1, because the argument must be Parcelable itself.
            if (typeMirror instanceof DeclaredType && ((DeclaredType) typeMirror).getTypeArguments().isEmpty()) {
                listMirror = ((TypeElement) types.asElement(typeMirror)).getSuperclass();
            }
            // For an interface such as List, the superclass is NoType rather than a DeclaredType,
            // so the result falls to -1.
            if (listMirror instanceof DeclaredType) {
                List<? extends TypeMirror> typeArguments = ((DeclaredType) listMirror).getTypeArguments();
                if (!typeArguments.isEmpty() && types.isSameType(typeArguments.get(0), parcelableType)) {
                    return ParamTypeCodes.TYPE_LIST;
                }
            }
        }

        return -1;
    }

}
