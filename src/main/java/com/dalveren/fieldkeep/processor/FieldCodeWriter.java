package com.dalveren.fieldkeep.processor;

import static com.google.common.base.CaseFormat.LOWER_CAMEL;
import static com.google.common.base.CaseFormat.UPPER_UNDERSCORE;

import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeName;

import java.util.List;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

/**
 * Writes the statements that copy one KeepField field into an android.os.Bundle and back. The
 * Bundle key is the field's key constant, which FieldKeeperSourceGenerator names after the field
 * in upper snake case.
 */
public class FieldCodeWriter {

    /**
     * Adds "bundle.putXxx(KEY, instance.field)" to the save method. A field whose type a Bundle
     * cannot hold is reported as an error and gets no statement.
     */
    public static void writeSaveField(ProcessingEnvironment processingEnv, MethodSpec.Builder builder,
            Element field, String instanceName, String bundleName) {
        String fieldName = field.getSimpleName().toString();
        String suffix = bundleSuffix(processingEnv, field.asType());
        if (suffix == null) {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                    "KeepField: a Bundle cannot hold the type " + field.asType() + " of field " + fieldName, field);
            return;
        }
        builder.addStatement("$L.put$L($L, $L.$L)", bundleName, suffix,
                LOWER_CAMEL.to(UPPER_UNDERSCORE, fieldName), instanceName, fieldName);
    }

    /**
     * Adds "instance.field = bundle.getXxx(KEY)" to the restore method. Unsupported types were
     * already reported by writeSaveField, so they are skipped here without a message.
     */
    public static void writeRestoreField(ProcessingEnvironment processingEnv, MethodSpec.Builder builder,
            Element field, String instanceName, String bundleName) {
        String fieldName = field.getSimpleName().toString();
        String suffix = bundleSuffix(processingEnv, field.asType());
        if (suffix == null) {
            return;
        }
        String key = LOWER_CAMEL.to(UPPER_UNDERSCORE, fieldName);
        if (suffix.equals("Serializable")) {
            // getSerializable returns Serializable, so the value is cast back to the field's type.
            builder.addStatement("$L.$L = ($T) $L.get$L($L)", instanceName, fieldName,
                    TypeName.get(field.asType()), bundleName, suffix, key);
        } else {
            builder.addStatement("$L.$L = $L.get$L($L)", instanceName, fieldName, bundleName, suffix, key);
        }
    }

    /**
     * Returns the part of the Bundle put/get method name for the type, e.g. "Int" for int or
     * "StringArrayList" for ArrayList&lt;String&gt;, or null when a Bundle cannot hold it.
     */
    private static String bundleSuffix(ProcessingEnvironment processingEnv, TypeMirror type) {
        Types types = processingEnv.getTypeUtils();
        Elements elements = processingEnv.getElementUtils();
        if (type.getKind().isPrimitive()) {
            return primitiveSuffix(type.getKind());
        }
        if (type.getKind() == TypeKind.ARRAY) {
            TypeMirror component = ((ArrayType) type).getComponentType();
            if (component.getKind().isPrimitive()) {
                return primitiveSuffix(component.getKind()) + "Array";
            }
            String componentName = component.toString();
            if (componentName.equals("java.lang.String")) {
                return "StringArray";
            }
            if (componentName.equals("java.lang.CharSequence")) {
                return "CharSequenceArray";
            }
            if (componentName.equals("android.os.Parcelable")) {
                return "ParcelableArray";
            }
        }
        if (type.getKind() == TypeKind.DECLARED) {
            String name = types.erasure(type).toString();
            if (name.equals("java.lang.String")) {
                return "String";
            }
            if (name.equals("java.lang.CharSequence")) {
                return "CharSequence";
            }
            if (name.equals("android.os.Bundle")) {
                return "Bundle";
            }
            TypeMirror parcelable = typeOf(elements, "android.os.Parcelable");
            List<? extends TypeMirror> args = ((DeclaredType) type).getTypeArguments();
            if (name.equals("java.util.ArrayList") && args.size() == 1) {
                String arg = args.get(0).toString();
                if (arg.equals("java.lang.String")) {
                    return "StringArrayList";
                }
                if (arg.equals("java.lang.Integer")) {
                    return "IntegerArrayList";
                }
                if (arg.equals("java.lang.CharSequence")) {
                    return "CharSequenceArrayList";
                }
                if (parcelable != null && types.isAssignable(args.get(0), parcelable)) {
                    return "ParcelableArrayList";
                }
            }
            if (parcelable != null && types.isAssignable(type, parcelable)) {
                return "Parcelable";
            }
        }
        TypeMirror serializable = typeOf(elements, "java.io.Serializable");
        if (serializable != null && types.isAssignable(type, serializable)) {
            return "Serializable";
        }
        return null;
    }

    private static String primitiveSuffix(TypeKind kind) {
        switch (kind) {
            case BOOLEAN:
                return "Boolean";
            case BYTE:
                return "Byte";
            case SHORT:
                return "Short";
            case INT:
                return "Int";
            case LONG:
                return "Long";
            case CHAR:
                return "Char";
            case FLOAT:
                return "Float";
            default:
                return "Double";
        }
    }

    /**
     * Null when the type is not on the processing classpath.
     */
    private static TypeMirror typeOf(Elements elements, String qualifiedName) {
        TypeElement typeElement = elements.getTypeElement(qualifiedName);
        return typeElement == null ? null : typeElement.asType();
    }
}
