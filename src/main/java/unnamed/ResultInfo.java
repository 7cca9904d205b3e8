package unnamed;

/**
 * Outcome holding a category or a change kind, with optional tier and range; start and end are -1
 * when no range applies.
 */
public class ResultInfo {
   public final LowStorageAction source;
   public final ChangeKind file;
   public final StorageCleanupOutcome error;
   public final long start;
   public final long end;

   private ResultInfo(LowStorageAction source, ChangeKind file, StorageCleanupOutcome error, long start, long end) {
      this.source = source;
      this.file = file;
      this.error = error;
      this.start = start;
      this.end = end;
   }

   /**
    * Shorthand for ChangeKind.CHANGE_3.
    */
   public static ResultInfo unchanged() {
      return ofChange(ChangeKind.CHANGE_3);
   }

   /**
    * Range result always carries LowStorageAction.VALUE_5 and no change kind.
    */
   static ResultInfo range(long start, long end, StorageCleanupOutcome error) {
      return new ResultInfo(LowStorageAction.VALUE_5, null, error, start, end);
   }

   static ResultInfo ofCategory(LowStorageAction source) {
      return new ResultInfo(source, null, null, -1L, -1L);
   }

   public static ResultInfo ofTier(StorageCleanupOutcome error) {
      return new ResultInfo(LowStorageAction.VALUE_6, null, error, -1L, -1L);
   }

   public static ResultInfo ofChange(ChangeKind change) {
      return new ResultInfo(null, change, null, -1L, -1L);
   }

   static ResultInfo changeRange(long start, long end, StorageCleanupOutcome error) {
      return new ResultInfo(null, ChangeKind.CHANGE_4, error, start, end);
   }

   /** A change of the low-storage warning (shown, dismissed, opened from the notification). */
   public static ResultInfo of(ChangeKind change) {
      return ofChange(change);
   }

   public static ResultInfo create(ChangeKind change) {
      return ofChange(change);
   }

   public static ResultInfo create(StorageCleanupOutcome tier) {
      return ofTier(tier);
   }

   public static ResultInfo createDefault() {
      return unchanged();
   }

   /**
    * A clean-up in the low-storage mode: how many preselected and other downloads were deleted, and
    * what came of it.
    */
   public static ResultInfo of(long preselected, long other, CleanupResult result) {
      return range(preselected, other, result.tier);
   }

   /** The same, for a clean-up that the low-storage notification or sheet asked for. */
   public static ResultInfo flagged(long preselected, long other, CleanupResult result) {
      return changeRange(preselected, other, result.tier);
   }

   /** What came of a visit to the system's storage settings. */
   public static ResultInfo forResult(CleanupResult result) {
      return ofTier(result.tier);
   }

   public static ResultInfo forSheetAction(SheetAction action) {
      return ofCategory(action.category);
   }
}
