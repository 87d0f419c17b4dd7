/*
 * No fields; MineFragment responds by rereading stored user info and refreshing.
 */
package com.melnovio.browser.eventBus;

public class UserInfoUpdateEvent {
}
