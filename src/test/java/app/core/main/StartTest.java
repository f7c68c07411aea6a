/*
 * Starts the app with no user id and checks that it opens on the help list loaded from the support
 * site, with section titles and their articles in screen order.
 */
package app.core.main;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class StartTest extends AppTest {
	
	@Test public void showsHelpList() throws Exception {
		start(null);
		waitFor(() -> texts().size() > 1);
		// Prints the title and texts to the test output. No assertion depends on it.
		System.out.println(activity.getTitle() + "\n" + String.join("\n", texts()));
		assertEquals("Help", activity.getTitle());
		assertEquals(Arrays.asList("Account", "\u272A Reset your password", "Link your school account", "Courses", "Grades & transcripts"), texts());
	}
}
