package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultipartFormRequestTest {
    static class RecordingEditor implements HeaderEditor {
        final Map<String, String> headers = new LinkedHashMap<>();
        String body;

        @Override
        public void setBody(String str) {
            body = str;
        }

        @Override
        public void setBodyBytes(byte[] bArr) {
        }

        @Override
        public void setHeader(String name, String value) {
            headers.put(name, value);
        }

        @Override
        public void setPostBody(OpenSource openSource) {
        }

        @Override
        public boolean allowsBody() {
            return true;
        }
    }

    static class Form extends MultipartRequestFactory {
        final Map<String, String> fields;

        Form(Map<String, String> fields) {
            super("http://localhost/upload");
            this.fields = fields;
        }

        @Override
        protected void writeBody(FormData form) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                form.addField(field.getKey(), field.getValue());
            }
        }

        @Override
        protected void addHeaders(HeaderEditor editor) {
            editor.setHeader("x-client", "test");
        }
    }

    static final ResponseHandler IGNORE = new ResponseHandler() {
        @Override
        public void onResult(String value) {
        }

        @Override
        public boolean readResponse(HttpResponse response) throws IOException {
            return true;
        }
    };

    private static RecordingEditor send(Map<String, String> fields) {
        HttpRequest request = new Form(fields).createRequest(IGNORE);
        RecordingEditor editor = new RecordingEditor();
        request.setSink(editor);
        return editor;
    }

    @Test
    public void formIsSentAsMultipartBody() {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("name", "value");
        fields.put("say \"hi\"", "héllo");
        RecordingEditor editor = send(fields);

        assertEquals("test", editor.headers.get("x-client"));
        assertEquals("multipart/form-data; boundary=A", editor.headers.get("content-type"));
        assertEquals("--A\r\n"
                + "Content-Disposition: form-data; name=\"name\"\r\n\r\nvalue\r\n"
                + "--A\r\n"
                + "Content-Disposition: form-data; name=\"say \\\"hi\\\"\"\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\n\r\nhéllo\r\n"
                + "--A--", editor.body);
    }

    @Test
    public void boundaryGrowsUntilNoValueContainsIt() {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("a", "--A starts with the first boundary");
        fields.put("b", "line\r\n--AA ends a part with the second");
        RecordingEditor editor = send(fields);

        assertEquals("multipart/form-data; boundary=AAA", editor.headers.get("content-type"));
    }
}
