/*
 * No fields; MineFragment responds to it by fetching its task list again.
 */
package com.melnovio.browser.eventBus;

public class TaskListReloadEvent {
}
