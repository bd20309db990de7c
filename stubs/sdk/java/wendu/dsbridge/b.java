// Stand-in for DSBridge's completion handler (wendu.dsbridge, not served), under the shrunken
// name the app's code uses: a(value) sends an asynchronous reply back to the page.
package wendu.dsbridge;

public interface b<T> {
    void a(T value);
}
