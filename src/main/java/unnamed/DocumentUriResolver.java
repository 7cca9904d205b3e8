/*
 * Turns document URIs from the external-storage documents provider into plain file URIs, and
 * reports free bytes for a URI. getAvailableBytes uses resolveExternalUri from Lollipop on, falls
 * back to the given URI, and can only measure file-scheme targets. resolveExternalUri splits the
 * document id into a volume name and a relative path. A "primary" volume maps under the external
 * storage directory. Any other volume is looked up by UUID in a list built by reflection over
 * StorageManager, in a legacy form before Marshmallow and a modern form from Marshmallow on. A
 * null from any reflective call makes that list null, and resolution then fails.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@TargetApi(19)
public final class DocumentUriResolver {
    public static long getAvailableBytes(Context context, Uri uri) {
        Uri target;
        // Before Lollipop the URI is used as given. From Lollipop on it is resolved with secondary
        // volumes allowed, and the original URI is kept when resolution returns null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || (target = resolveExternalUri(context, uri, false)) == null) {
            target = uri;
        }
        // A content URI that did not resolve is not a file path, so it falls through to -1.
        if ("file".equals(target.getScheme())) {
            String str = target.getPath().toString();
            // StatFs throws IllegalArgumentException when the path cannot be statted. The
            // exception is swallowed so the method reports -1 instead.
            try {
                return StorageStats.freeBytesExcluding(new StatFs(str), 0L);
            } catch (IllegalArgumentException e) {
            }
        }
        // -1 means the free space is unknown, either because the target is not a file URI or
        // because StatFs failed.
        return -1L;
    }

    /**
     * Returns null for anything that is not an external-storage document, for a non-primary volume
     * when primaryOnly is set, and for a volume whose UUID matches no mounted volume.
     */
    public static Uri resolveExternalUri(Context context, Uri uri, boolean primaryOnly) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return null;
        }
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            return null;
        }
        if (!"com.android.externalstorage.documents".equals(uri.getAuthority())) {
            return null;
        }
        String docId = DocumentsContract.getDocumentId(uri);
        // The search for the colon starts at index 1, so "primary:Download/a.txt" gives the volume
        // "primary" and the relative path "Download/a.txt".
        int colon = docId.indexOf(':', 1);
        String volume = docId.substring(0, colon);
        String relativePath = docId.substring(colon + 1);
        if ("primary".equals(volume)) {
            return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), relativePath));
        }
        if (!primaryOnly) {
            // "storage" is the name of the platform's storage system service.
            StorageManager storageManager = (StorageManager) context.getSystemService("storage");
            if (storageManager == null) {
                return null;
            }
            List<StorageVolume> volumes;
            // Hidden storage APIs differ by release, so the volume list is built through
            // getVolumeList before Marshmallow and through getVolumes from Marshmallow on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                volumes = listVolumesLegacy(storageManager);
            } else {
                volumes = listVolumesModern(storageManager);
            }
            if (volumes == null) {
                return null;
            }
            // Secondary volumes are matched by their UUID.
            for (StorageVolume candidate : volumes) {
                // The first volume whose UUID equals the id's volume part wins. If none matches,
                // the loop ends and null is returned.
                if (candidate.uuid.equals(volume)) {
                    return Uri.fromFile(new File(candidate.path, relativePath));
                }
            }
        }
        return null;
    }

    /**
     * Keeps volumes that are mounted read-write or read-only, are not both primary and emulated,
     * and report a UUID. A null from getState, isPrimary, isEmulated or getPathFile discards the
     * whole list.
     */
    private static List<StorageVolume> listVolumesLegacy(StorageManager storageManager) {
        Object[] volumesArray = (Object[]) Reflect.invoke(storageManager, "getVolumeList", null, new Object[0]);
        if (volumesArray == null) {
            return null;
        }
        List<StorageVolume> volumes = new ArrayList<StorageVolume>();
        for (Object volumeObj : volumesArray) {
            String state = (String) Reflect.invoke(volumeObj, "getState", null, new Object[0]);
            if (state == null) {
                return null;
            }
            boolean mounted = "mounted".equals(state) || "mounted_ro".equals(state);
            if (mounted) {
                Boolean primary = (Boolean) Reflect.invoke(volumeObj, "isPrimary", null, new Object[0]);
                Boolean emulated = (Boolean) Reflect.invoke(volumeObj, "isEmulated", null, new Object[0]);
                if (primary == null || emulated == null) {
                    return null;
                }
                // The emulated primary volume is skipped here because primary ids are resolved
                // before this lookup is reached.
                if (primary && emulated) {
                    continue;
                }
                String uuid = (String) Reflect.invoke(volumeObj, "getUuid", null, new Object[0]);
                // A volume without a UUID is skipped, since no document id could be matched
                // against it.
                if (uuid != null) {
                    File path = (File) Reflect.invoke(volumeObj, "getPathFile", null, new Object[0]);
                    if (path == null) {
                        return null;
                    }
                    volumes.add(new StorageVolume(uuid, path));
                }
            }
        }
        return volumes;
    }

    /**
     * Keeps volumes that are mounted readable, whose getType is 0 and that have a non-empty
     * filesystem UUID. Each kept volume's path is taken for the calling user.
     */
    private static List<StorageVolume> listVolumesModern(StorageManager storageManager) {
        // The user id is fetched once, because getPathForUser needs it for every volume.
        Integer myUserId = (Integer) Reflect.invokeStatic("android.os.UserHandle", "myUserId", null, new Object[0]);
        if (myUserId == null) {
            return null;
        }
        List<?> volumesList = (List<?>) Reflect.invoke(storageManager, "getVolumes", null, new Object[0]);
        if (volumesList == null) {
            return null;
        }
        List<StorageVolume> volumes = new ArrayList<StorageVolume>();
        for (Object volumeObj : volumesList) {
            Boolean mountedReadable = (Boolean) Reflect.invoke(volumeObj, "isMountedReadable", null, new Object[0]);
            if (mountedReadable == null) {
                return null;
            }
            if (mountedReadable) {
                Integer type = (Integer) Reflect.invoke(volumeObj, "getType", null, new Object[0]);
                if (type == null) {
                    return null;
                }
                if (type == 0) {
                    String uuid = (String) Reflect.invoke(volumeObj, "getFsUuid", null, new Object[0]);
                    if (!TextUtils.isEmpty(uuid)) {
                        // The parameter type is given explicitly as int so that the reflective
                        // lookup finds the primitive-int overload rather than Integer.
                        File path = (File) Reflect.invoke(
                                volumeObj, "getPathForUser", new Class[]{int.class}, myUserId
                        );
                        if (path == null) {
                            return null;
                        }
                        volumes.add(new StorageVolume(uuid, path));
                    }
                }
            }
        }
        return volumes;
    }
}
