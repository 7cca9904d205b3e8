package unnamed;

/**
 * One item of a list of loads in progress; its listener (SelfRemovingListener) takes it off the
 * list when the load ends.
 */
final class LoadItem {
}
