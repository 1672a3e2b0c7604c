/*
 * Supplies the chat input bar's plugin list: always the picture plugin followed by the drawing
 * plugin.
 */
package com.renrelio.Timebox.ui.fragment.chat.plugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the place of the chat SDK's stock extension (RongIMInit swaps them): the input bar offers
 * the app's own picture plugin and the drawing plugin instead of the stock ones.
 */
public class TimeboxExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // The conversation type is not read, so every kind of conversation gets the same two
        // plugins in this order.
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new TimeboxImagePlugin());
        plugins.add(new DesignPlugin());
        return plugins;
    }
}
