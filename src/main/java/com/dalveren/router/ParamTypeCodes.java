/*
 * Integer codes returned by ParamTypeResolver.getParamType. The first eight follow the order of
 * TypeKind's primitive kinds, so a primitive's ordinal equals its code.
 */
package com.dalveren.router;

public @interface ParamTypeCodes {
    int TYPE_BOOLEAN      = 0;
    int TYPE_BYTE         = 1;
    int TYPE_SHORT        = 2;
    int TYPE_INT          = 3;
    int TYPE_LONG         = 4;
    int TYPE_CHAR         = 5;
    int TYPE_FLOAT        = 6;
    int TYPE_DOUBLE       = 7;
    int TYPE_STRING       = 8;
    int TYPE_SERIALIZABLE = 9;
    int TYPE_PARCELABLE   = 10;
    int TYPE_LIST         = 11;
}
