/*
 * Describes a Java class by its type, its members and a parent descriptor.
 */
package app.meta;

import meta.MemberInfo;

public interface TypeDescriptor {

    TypeDescriptor getParent();

    Class<?> getType();

    MemberInfo[] getMembers();
}
