/*
 * JUnit tests that drive a DBJettJT window through its Swing components with doClick and setText,
 * then check the result text, the table model, the finText page array, the files the save button
 * writes, and the exit status. The runQuery helper runs a query against an in-memory H2 database,
 * and save diffs the working directory before and after a click. Every frame is disposed after
 * each test, so each test starts from a new window.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the real window through its fields and buttons. RUN goes to the H2 stand-in for the
 * Oracle server, and the save button to the cmd stand-in in stubs/.
 */
class DBJettJTTest {

	/**
	 * In-memory H2 database named xe in Oracle compatibility mode; the connection output is
	 * expected to name jdbc:h2:mem:xe.
	 */
	static final String H2 = "jdbc:h2:mem:xe;MODE=Oracle";
	/**
	 * Two rows whose second B value is null, which checks how an empty cell shows up in the text,
	 * the table and the page.
	 */
	static final String TWO_ROWS = "select 1 a, 'x' b from dual union all select 2, null from dual";

	@AfterEach
	void closeWindows() {
		// The test of main looks up the first showing frame, so windows left over from earlier
		// tests must be gone.
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	/**
	 * Walks the component tree depth-first and adds matches in visit order, so the tests can pick
	 * components by index.
	 */
	static <T> List<T> find(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) find((Container) child, type, found);
		}
		return found;
	}

	static DBJettJT runQuery(String url, String query) {
		DBJettJT app = new DBJettJT();
		app.URL_String.setText(url);
		app.queryField.setText(query);
		// doClick runs the action before it returns, so the output can be read straight away.
		app.ButCon.doClick();
		return app;
	}

	@Test
	void startFlagsFillTheConnectFields() {
		// The host, port and SID flags build the URL, for example dbhost, 1600 and orcl give
		// jdbc:oracle:thin:@dbhost:1600:orcl.
		DBJettJT.main(new String[] {"-h", "dbhost", "-p", "1600", "-s", "orcl", "-u", "scott"});
		// main does not return the app, so the window is found among the open frames.
		Frame window = Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get();
		assertEquals("DB Connections", window.getTitle());
		List<JTextField> fields = find(window, JTextField.class, new ArrayList<>());
		assertEquals("jdbc:oracle:thin:@dbhost:1600:orcl", fields.get(0).getText());
		assertEquals("scott", fields.get(1).getText());
		assertEquals("", fields.get(2).getText());
	}

	@Test
	@SuppressWarnings("rawtypes")
	void readyMadeQueriesFillAndClearTheQueryArea() {
		DBJettJT app = new DBJettJT();
		List<JComboBox> boxes = find(app.container, JComboBox.class, new ArrayList<>());
		boxes.get(0).setSelectedIndex(1);
		assertEquals("select banner from v$version where banner like '%racle%'", app.queryField.getText());
		boxes.get(0).setSelectedIndex(0);
		assertEquals("", app.queryField.getText());
		boxes.get(1).setSelectedIndex(11);
		assertEquals("select * from V$ACCESS", app.queryField.getText());
		boxes.get(1).setSelectedIndex(0);
		assertEquals("", app.queryField.getText());
	}

	@Test
	void resetAllClearsAllButTheUrl() {
		DBJettJT app = runQuery(H2, TWO_ROWS);
		String url = app.URL_String.getText();
		app.Password.setText("secret");
		app.ResBut.doClick();
		assertEquals("", app.queryField.getText() + app.resultField.getText() + app.UserName.getText()
				+ new String(app.Password.getPassword()));
		assertEquals(0, app.table.getRowCount());
		assertEquals(0, app.table.getColumnCount());
		assertEquals(url, app.URL_String.getText());
	}

	@Test
	void runShowsTheRowsAndKeepsTheirPage() {
		DBJettJT app = runQuery(H2, TWO_ROWS);
		String out = app.resultField.getText();
		assertTrue(out.startsWith(TWO_ROWS + "\n\nConnect time(ms): "), out);
		assertTrue(out.contains("\nConnected to jdbc:h2:mem:xe"), out);
		assertTrue(out.contains("\nDriver       H2 JDBC Driver\nVersion      2."), out);
		assertTrue(out.contains("\nQuery time & data xfer(ms): "), out);
		// Columns are joined by a bar, and the null in row two prints as nothing after the bar.
		assertTrue(out.endsWith("\nA|B\n1|x\n2|\n"), out);

		DefaultTableModel model = (DefaultTableModel) app.table.getModel();
		assertEquals(2, model.getRowCount());
		assertEquals("A", model.getColumnName(0));
		assertEquals("B", model.getColumnName(1));
		// The model holds values as strings and keeps a null cell as null.
		assertEquals("2", model.getValueAt(1, 0));
		assertNull(model.getValueAt(1, 1));

		// The page array holds the query between br tags, then column names and cell values
		// separated by the app's own fields, with the null cell kept as a null entry.
		assertArrayEquals(new String[] {app.htbd, "<br>" + TWO_ROWS + "<br><br>", app.tbls,
				"A", app.tdes, "B", app.tdres, "1", app.tdes, "x", app.tdres, "2", app.tdes, null,
				app.tble + "<br>", app.bdht}, app.finText);
	}

	@Test
	void failedRunsShowTheSqlExceptionAndKeepTheLastPage() throws Exception {
		DBJettJT app = runQuery(H2, "select 1 a from dual");
		// The first successful run sets the page array that later failures must leave alone.
		String[] kept = app.finText;
		app.queryField.setText("select no_such_column from dual");
		app.ButCon.doClick();
		String out = app.resultField.getText();
		assertTrue(out.contains("\n*** SQLException caught ***\n\nSQLState: 42S22\nMessage:  "), out);
		assertTrue(out.contains("\nVendor:   42122\n"), out);
		// assertSame checks that a failed run leaves the same array in place, not a copy.
		assertSame(kept, app.finText);

		int port;
		// Port 0 picks a free port, and closing the socket leaves nothing listening there, so the
		// connect fails.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		app.URL_String.setText("jdbc:oracle:thin:@localhost:" + port + ":xe");
		app.ButCon.doClick();
		out = app.resultField.getText();
		// A failed connect replaces all the output, so the text starts with the exception header
		// and has no query echo.
		assertTrue(out.startsWith("\n*** SQLException caught ***\n\nSQLState: "), out);
		assertSame(kept, app.finText);
	}

	static List<File> save(DBJettJT app) {
		// Names taken before the click let files from earlier runs be ignored.
		List<String> before = Arrays.asList(new File(".").list());
		app.SaveBut.doClick();
		List<File> saved = new ArrayList<>();
		for (File f : new File(".").listFiles()) {
			if (f.getName().startsWith("DBJettJT_") && !before.contains(f.getName())) saved.add(f);
		}
		// Natural file order puts the .htm file before the .txt file.
		saved.sort(null);
		assertEquals(2, saved.size(), saved.toString());
		String stem = saved.get(0).getName().replace(".htm", "");
		assertTrue(stem.matches("DBJettJT_\\d{6}_\\d{6}"), stem);
		assertEquals(stem + ".txt", saved.get(1).getName());
		return saved;
	}

	@Test
	void saveWritesThePageAndTheOutputWithOneStamp() throws Exception {
		DBJettJT app = runQuery(H2, "select 1 a from dual");
		List<File> saved = save(app);
		// The page file has one line for each page array element.
		assertEquals(Arrays.asList(app.finText), Files.readAllLines(saved.get(0).toPath()));
		assertEquals(app.resultField.getText() + System.lineSeparator(), Files.readString(saved.get(1).toPath()));
		// The stamp only has seconds, so a second save in the same second would reuse these names
		// and find no new files unless they are deleted.
		for (File f : saved) f.delete();

		// Before any run the page is empty, and the text file is still written.
		app = new DBJettJT();
		app.resultField.setText("not run yet");
		saved = save(app);
		assertEquals("", Files.readString(saved.get(0).toPath()));
		assertEquals("not run yet" + System.lineSeparator(), Files.readString(saved.get(1).toPath()));
	}

	@Test
	@SuppressWarnings("removal")
	void exitAndClosingTheWindowEndTheProgram() {
		DBJettJT app = new DBJettJT();
		// This allows every permission but throws on System.exit, so the JVM stays up and the
		// message shows the status.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {}
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			assertEquals("exit 0", assertThrows(SecurityException.class, app.cancel::doClick).getMessage());
			// WINDOW_CLOSING is sent straight to the frame, and its listener exits with status 0.
			assertEquals("exit 0", assertThrows(SecurityException.class, () -> app.container.dispatchEvent(
					new WindowEvent(app.container, WindowEvent.WINDOW_CLOSING))).getMessage());
		} finally {
			// Restored in finally so that the JVM can exit normally after the tests.
			System.setSecurityManager(null);
		}
	}
}
