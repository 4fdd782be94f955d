package app.volume;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VolumeScalerTest {

  @Test
  public void stepsWithoutRangeAreSilentAndOutOfRangeIsClamped() {
    VolumeScaler scaler = new VolumeScaler();
    assertEquals(0f, scaler.toVolume(5, 0), 0f);
    assertEquals(1f, scaler.toVolume(20, 15), 0f);
    assertEquals(0f, scaler.toVolume(-1, 15), 0f);
  }
}
