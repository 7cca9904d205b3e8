/*
 * Adds dex files to a running class loader by reflection. It reads the loader's path list and has
 * that object build new dex elements from the given files and directory. It then appends those
 * elements to the path list's element array. Any IO failures collected while building are stored
 * in front of the ones the path list already holds.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ClassLoaderPatcher
{
    static void installSecondaryDex(ClassLoader loader, List<? extends File> files, File txt) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException
    {
        Object obj = AppInitializer2.findField(loader, "pathList").get(loader);
        // Filled by makeDexElements with the IOExceptions raised while loading the files.
        ArrayList<IOException> arraylist = new ArrayList<IOException>();
        // Appends the new dex elements to the class loader's path list.
        AppInitializer2.appendToArrayField(obj, "dexElements", (Object[])AppInitializer2.findMethod(obj, "makeDexElements", new Class[] {
            ArrayList.class, File.class, ArrayList.class
        }).invoke(obj, new Object[] {
            new ArrayList<File>(files), txt, arraylist
        }));

        // With no failures, the suppressed-exception field is left as it was.
        if (arraylist.size() > 0)
        {
            for (Iterator<IOException> iterator = arraylist.iterator(); iterator.hasNext();)
            {
                iterator.next();
            }

            // Merges the new suppressed exceptions in front of the existing ones.
            Field field = AppInitializer2.findField(obj, "dexElementsSuppressedExceptions");
            IOException aioexception[] = (IOException[])field.get(obj);

            if (aioexception == null)
            {
                aioexception = arraylist.toArray(new IOException[arraylist.size()]);
            }
            else
            {
                // Example: two new failures and three old ones give a five-slot array, with the
                // new ones at 0 to 1 and the old ones at 2 to 4.
                IOException aioexception1[] = new IOException[arraylist.size() + aioexception.length];
                arraylist.toArray(aioexception1);
                System.arraycopy(aioexception, 0, aioexception1, arraylist.size(), aioexception.length);
                aioexception = aioexception1;
            }

            field.set(obj, aioexception);
        }
    }
}
