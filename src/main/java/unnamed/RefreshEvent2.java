/*
 * Empty event type; TopicPickerSheet posts one on the bus when it is about to hide.
 */
package unnamed;

class RefreshEvent2 {}
