/*
 * Report exception whose subclasses add their own fields to the crash report map built in
 * DumpWriterTask.
 */
package unnamed;

import java.util.Map;

public abstract class ExtraDataException extends ReportException {

    public ExtraDataException(String detailMessage) {
        super(detailMessage);
    }

    public abstract void addReportFields(Map<String, String> fields);
}
