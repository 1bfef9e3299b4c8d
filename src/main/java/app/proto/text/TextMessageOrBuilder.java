/*
 * Marker interface that extends o and adds no members of its own.
 */
package app.proto.text;

import c.d.e.o;

public interface TextMessageOrBuilder extends o {
}
