/*
 * Declares one method that injects dependencies into a given MessagesFragment.
 */
package com.zentalix.blizzard.ui.messages;

public interface MessagesFragment_GeneratedInjector {
  void injectMessagesFragment(MessagesFragment messagesFragment);
}
