package galrora.presentation_layer.synoptic;

import static galrora.presentation_layer.synoptic.AttributeProcess.getIDText;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The text ids of the map's life cycles and cells (issue 24): each has an id of its own. */
public class AttributeProcessTest {

	@Test
	public void lifeCyclesAndSpanningCellsHaveTheirOwnIds() {
		assertEquals(Arrays.asList(20, 21, 22, 23, 59, 61), Arrays.asList(getIDText(1, 1, 0, 0),
				getIDText(1, 2, 0, 0), getIDText(1, 3, 0, 0), getIDText(2, 1, 0, 0), getIDText(2, 3, 1, 1),
				getIDText(2, 234, 1, 2)));
	}
}
