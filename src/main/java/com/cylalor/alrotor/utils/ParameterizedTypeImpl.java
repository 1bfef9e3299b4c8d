/*
 * Describes, through the reflection ParameterizedType interface, a List type that has one type
 * argument, which is null, and no owner type.
 */
package com.cylalor.alrotor.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class ParameterizedTypeImpl implements ParameterizedType{

    @Override
    public final Type[] getActualTypeArguments() {
        // The array has length one, so callers see exactly one type argument, but its only element
        // is null.
        return new Type[]{null};
    }

    @Override
    public final Type getOwnerType() {
        return null;
    }

    @Override
    public final Type getRawType() {
       return List.class;
    }

}
