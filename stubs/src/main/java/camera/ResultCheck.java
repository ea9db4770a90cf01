// Stands in for CameraX's capture-result checker (auto-exposure state).
package camera;

public final class ResultCheck {
    public final int expectedAeState;

    public ResultCheck(int expectedAeState) {
        this.expectedAeState = expectedAeState;
    }

    public boolean test(int aeState) {
        return aeState == expectedAeState;
    }
}
