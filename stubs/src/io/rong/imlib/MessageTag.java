/*
 * Stand-in for the chat SDK's content type tag (io.rong.imlib.MessageTag). value is the wire name
 * of a MessageContent class; flag is a bit set of ISPERSISTED (kept in the local history) and
 * ISCOUNTED (counts as unread).
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 2;

    String value();

    int flag() default NONE;
}
