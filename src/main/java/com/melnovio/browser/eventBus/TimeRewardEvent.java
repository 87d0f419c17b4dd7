/*
 * Empty class with no fields or methods; its type alone carries meaning.
 */
package com.melnovio.browser.eventBus;

public class TimeRewardEvent {
}
