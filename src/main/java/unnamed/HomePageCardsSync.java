/*
 * Keeps the home page card list and its persisted snapshot in step. A single lazily built instance
 * attaches listeners to the shared ItemList2 on the sync service and to each card in it. Every
 * add, remove, change, focus, visibility or update event calls save, which encodes a header and
 * the card list and hands both to NetworkStateNotifier.store. When the list starts empty, built-in
 * default bytes are decoded through loadOrder and loadItems with syncing set, so events fired
 * during that load write nothing until it finishes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class HomePageCardsSync {
    /**
     * Shared with SaveChangeListener, which attaches it to cards as they join the list and
     * detaches it when they leave.
     */
    final ItemListener itemListener;
    private static HomePageCardsSync instance;
    private static final byte[] headerBytes;
    private static final byte[] defaultCardBytes;
    private final ItemChangeListener storeListener;
    private final ItemList2 items;
    /**
     * While true, save does nothing; it is set only for the duration of loadDefaults.
     */
    public boolean syncing;

    static {
        headerBytes = new byte[]{(byte) 0, (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) 1};
        defaultCardBytes = new byte[]{
                (byte) 0,
                (byte) 2,
                (byte) 0,
                (byte) 0,
                (byte) CardType.SPEED_DIAL.code,
                (byte) 0,
                (byte) 0,
                (byte) 0,
                (byte) 0,
                (byte) 0,
                (byte) 0,
                (byte) 1,
                (byte) 0,
                (byte) 0,
                (byte) 1,
                (byte) CardType.NEWS.code,
                (byte) 0,
                (byte) 0,
                (byte) 0,
                (byte) 0,
                (byte) 0,
                (byte) 0,
                (byte) 2,
                (byte) 0,
                (byte) 0
        };
    }

    /**
     * Order matters here. The change listener is registered and existing cards get the item
     * listener before defaults load. The final save runs after syncing is cleared, so one snapshot
     * is written even when nothing changed.
     */
    private HomePageCardsSync() {
        this.itemListener = new SaveItemListener(this);
        this.storeListener = new SaveChangeListener(this);
        SyncService syncService = AppContext.getSyncService();
        // The item list is created on the sync service on first use and reused afterwards, so this
        // class always works on that one shared list.
        if (syncService.itemList == null) {
            syncService.itemList = new ItemList2(syncService);
        }
        this.items = syncService.itemList;
        this.items.addChangeListener(this.storeListener);
        int count = this.items.size();
        for (int i = 0; i < count; i++) {
            this.items.get(i).addListener(this.itemListener);
        }
        if (this.items.size() == 0) {
            this.loadDefaults();
        }
        this.save();
    }

    public static void initialize() {
        getInstance();
    }

    /**
     * Reads a 2-byte count, that many 2-byte card ids, a reset-version byte and one more byte that
     * is skipped. Only a nonzero count takes effect: the order is set, applied and committed, and
     * the stored reset version is raised if the new byte exceeds it. The stored default of -1 lets
     * a first value of 0 through.
     */
    public static void loadOrder(byte[] bytes) throws IOException {
        DataReader dataReader = new DataReader(new DataInputStream(new ByteArrayInputStream(bytes)));
        int[] order;
        byte homePageCardsDynamicContentResetVersion;
        int length;
        try {
            length = dataReader.input.readShort();
            order = new int[length];
            for (int i = 0; i < length; i++) {
                order[i] = dataReader.input.readShort();
            }
            homePageCardsDynamicContentResetVersion = dataReader.input.readByte();
            dataReader.input.readByte();
        } finally {
            IoUtils.closeQuietly(dataReader);
        }
        if (length > 0) {
            AppContext.getSyncService().setOrder(order);
            AppContext.getSyncService().applyOrder(order);
            AppContext.getSyncService().commit();
            int dynamicContentResetVersion = AppContext.getPreferences(PrefName.HOME_PAGE_CARDS).getInt("home_page_cards_dynamic_content_reset", -1);
            if (homePageCardsDynamicContentResetVersion > dynamicContentResetVersion) {
                AppContext.getPreferences(PrefName.HOME_PAGE_CARDS).edit()
                        .putInt("home_page_cards_dynamic_content_reset", homePageCardsDynamicContentResetVersion)
                        .apply();
            }
        }
    }

    /**
     * Decoding failures are swallowed, so any defaults already committed stay in place. The
     * finally block clears syncing on every path.
     */
    public final void loadDefaults() {
        try {
            this.syncing = true;
            HomePageCardsSync.loadOrder(headerBytes);
            loadItems(defaultCardBytes);
            return;
        } catch (IOException e) {
            return;
        } finally {
            this.syncing = false;
        }
    }

    public static HomePageCardsSync getInstance() {
        UiThreads.init();
        if (instance == null) {
            instance = new HomePageCardsSync();
        }
        return instance;
    }

    /**
     * Each entry is a 2-byte id, a type-code byte, a 4-byte value, a 3-byte payload length and
     * then the payload. For example, length bytes 00 01 02 give 258. Each entry is committed as
     * soon as it is added.
     */
    public static void loadItems(byte[] bytes) throws IOException {
        DataReader reader = new DataReader(new DataInputStream(new ByteArrayInputStream(bytes)));
        try {
            int count = reader.input.readShort();
            for (int i = 0; i < count; i++) {
                short id = reader.input.readShort();
                byte typeCode = reader.input.readByte();
                int value = reader.input.readInt();
                byte[] sizeBytes = new byte[3];
                reader.input.readFully(sizeBytes);
                // 24-bit big-endian payload length
                int size = (((sizeBytes[0] & 255) << 16) + ((sizeBytes[1] & 255) << 8)) + (sizeBytes[2] & 255);
                byte[] payload = new byte[size];
                reader.input.readFully(payload);
                AppContext.getSyncService().addItem(id, CardType.fromCode(typeCode), value, payload);
                AppContext.getSyncService().commit();
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Returns null when writing fails.
     */
    private byte[] encodeItems() {
        byte[] result = null;
        try {
            result = writeItems();
        } catch (IOException ignored) {
        }
        return result;
    }

    /**
     * Writes a 2-byte count and then, for each card, its 2-byte id, its 4-byte value, a constant 1
     * byte and a visibility byte of 1 or 0. A list of two cards gives 2 + 2 × 8 = 18 bytes.
     */
    private byte[] writeItems() throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataWriter dataWriter = new DataWriter(new DataOutputStream(byteArrayOutputStream));
        try {
            dataWriter.writeShort(this.items.size());
            int i = 0;
            int count = this.items.size();
            while (i < count) {
                CardItem obj = this.items.get(i);
                dataWriter.writeShort(obj.id);
                dataWriter.writeInt(obj.value);
                dataWriter.writeByte(1);
                dataWriter.writeByte(obj.visible ? 1 : 0);
                i++;
            }
        } finally {
            IoUtils.closeQuietly(dataWriter);
        }
        return byteArrayOutputStream.toByteArray();
    }

    private static byte[] writeOrder() throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataWriter dataWriter = new DataWriter(new DataOutputStream(byteArrayOutputStream));
        // Each card type contributes bit 1 << code, so a code of 3 would set 8. The first mask
        // combines five types and the second combines two of them.
        int combinedCardTypeEncoding = (
                (
                        (
                                (
                                        (1 << CardType.SPEED_DIAL.code)
                                                | (1 << CardType.SPORT.code)
                                ) | (1 << CardType.RSS.code)
                        ) | (1 << CardType.NEWS.code)
                ) | (1 << CardType.CONTENT_HUB.code)
        );
        int combinedCardVersionEncoding = (
                (1 << CardType.SPORT.code)
                        | (1 << CardType.RSS.code)
        );
        // The output is always ten bytes: the first mask int, bytes 1 and 0, then the second mask
        // int.
        try {
            dataWriter.writeInt(combinedCardTypeEncoding);
            dataWriter.writeByte(1);
            dataWriter.writeByte(0);
            dataWriter.writeInt(combinedCardVersionEncoding);
        } finally {
            IoUtils.closeQuietly(dataWriter);
        }
        return byteArrayOutputStream.toByteArray();
    }

    private static byte[] encodeOrder() {
        byte[] result = null;
        try {
            result = writeOrder();
        } catch (IOException ignored) {
        }
        return result;
    }

    /**
     * Both parts are rebuilt from the current list on every call, and either one may be null if
     * its encoding failed.
     */
    public final void save() {
        if (!this.syncing) {
            byte[] header = encodeOrder();
            byte[] items = encodeItems();
            NetworkStateNotifier.store(header, items);
        }
    }
}
