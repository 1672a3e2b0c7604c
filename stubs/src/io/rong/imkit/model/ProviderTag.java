/*
 * Stand-in for the chat SDK's row template tag (io.rong.imkit.model.ProviderTag): names the content
 * class a MessageProvider draws; showProgress asks for a sending spinner beside the row.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    /**
     * The SDK's tag has more attributes, such as showPortrait.
     */
    Class<? extends MessageContent> messageContent();

    boolean showProgress() default true;
}
