/*
 * Stand-in for the chat SDK's input-bar extension (io.rong.imkit.IExtensionModule): a module
 * offers the plugin buttons shown under a conversation.
 */
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
