/*
 * Runs a Swing desktop tool that connects to an Oracle database over JDBC and runs one SQL
 * statement per RUN click. It shows the outcome three ways: timings, connection details and
 * pipe-separated rows in the output text area; the rows again in a JTable; and an HTML table built
 * fragment by fragment in fulV. main reads host, port, SID and user flags into static fields,
 * which the constructor uses once to prefill the connection fields; after that every run reads
 * only what the fields contain. Two combo boxes of canned queries copy their selected statement
 * into the query area. The save button writes the last successful run's HTML and the current
 * output text to timestamped files in the working directory, then asks the Windows shell to open
 * the HTML one.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import oracle.jdbc.driver.OracleDriver;

public class DBJettJT {

	/**
	 * Defaults for the connection fields. main overwrites them from flags before the constructor
	 * runs, and they are read only once, in buildDBconnPanel, to prefill the URL and user name.
	 */
	static String hostArg = "Host_Name";
	static String portArg = "1521";
	static String sidArg = "ilnk";
	static String usrArg = "system";

	// GUI components
	JFrame container;
	/**
	 * Serves as the log that print and println append to during a run, and as the source of the
	 * .txt file written on save.
	 */
	JTextArea resultField;
	JTextArea queryField;
	JTextField URL_String;
	JTextField UserName;
	JPasswordField Password;
	JButton ResBut;
	JButton ButCon;
	JButton cancel;
	JButton ok;
	JButton SaveBut;
	/**
	 * Its model is replaced wholesale: displayResultSet loads new column and row vectors after
	 * each query, and setResetAll swaps in an empty model.
	 */
	JTable table;
	DefaultListModel LlistModel;
	Vector colNmV;
	Vector rowsV;

	public static void main(String args[]) {
		/**
		 * Get all the arguments
		 */
		for (int i=0; i+1<args.length; ++i) {
			// Each flag takes the following argument as its value. Unknown arguments, and a flag
			// with no value after it, are ignored, and a repeated flag keeps its last value.
			if(args[i].equals("-h")) hostArg = args[i+1];
			else if(args[i].equals("-p")) portArg = args[i+1];
			else if(args[i].equals("-s")) sidArg = args[i+1];
			else if(args[i].equals("-u")) usrArg = args[i+1];
		}

		// launch the application window
		new DBJettJT();
	}

	public DBJettJT() {
		// 1.0 - Create a container for this application.
		container = new JFrame("DB Connections");

		// JFrame only hides itself on close by default, which would leave the process running with
		// no window; exiting here ends the program instead.
		container.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		// 2.0 - Calculate our desired screen size as one quarter of the
		// size of the users screen and then center it on the screen.
		Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();
		// With a 1920x1080 screen the frame is 960x540 and its corner goes to 480,270, leaving
		// equal margins on each side.
		Dimension frameSize = new Dimension(desktopSize.width / 2,
				desktopSize.height / 2);
		int left = frameSize.width / 2;
		int top = frameSize.height / 2;
		container.setBounds(left, top, frameSize.width, frameSize.height);

		container.getContentPane().setLayout(new BorderLayout());
		JPanel login = new JPanel();
		login.setLayout(new BorderLayout());
		login.add(buildDBconnPanel(), BorderLayout.NORTH);

		// 5. Add our buttons to the display.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		ButCon = new JButton("RUN");
		ButCon.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent f) {
				run();
			}
		});
		buttonPanel.add(ButCon);

		SaveBut = new JButton("Save Output to HTML File & Open");
		SaveBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent g) {
				// One timestamp serves both files, so the .htm and .txt of a single save share a
				// stem like DBJettJT_MMddyy_HHmmss. The HTML comes from finText of the last
				// successful run (empty before the first), and the text file from whatever the
				// output area holds now.
				dtStg = getDateStg();
				outnmStg   = "DBJettJT_"+dtStg+".htm";
				// The HTML file is fully written and closed before OpenHtm hands its name to the
				// shell. OpenHtm blocks until the child's output ends and exits the program on an
				// IOException, in which case the .txt file below is never written.
				SaveSelected(outnmStg);
				OpenHtm(outnmStg);
				outnmStg   = "DBJettJT_"+dtStg+".txt";
				SaveTxt(outnmStg);
			}
		});
     	buttonPanel.add(SaveBut);

		ResBut = new JButton("Reset All");
		ResBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent g) {
				 setResetAll();
			}
		});
		buttonPanel.add(ResBut);

		cancel = new JButton("EXIT");
     	cancel.addActionListener(new ActionListener() {
     		public void actionPerformed(ActionEvent dummy) {
     			CancelPressed();
     		}
     	});
		buttonPanel.add(cancel);

		// 6. Add these elements to the container.
		container.getContentPane().add(login, BorderLayout.NORTH);
		container.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		container.pack();
		container.setVisible(true);
	}

	/**
	 * Builds the four stacked sections. As a side effect it creates the text fields, text areas
	 * and table that the rest of the class reads and writes, so it must run before run,
	 * setResetAll or any getter is used.
	 */
	public JPanel buildDBconnPanel() {
		JPanel q = new JPanel();
		q.setLayout(new GridBagLayout());

		JPanel top = new JPanel();
		top.setLayout(new GridBagLayout());

		{ // TOP of UI
			top.setBorder(new TitledBorder("Connect"));

			Container urlCont = new JPanel();
			JLabel URL_Lable = new JLabel("URL: ");
			// With the defaults this yields jdbc:oracle:thin:@Host_Name:1521:ilnk. The field stays
			// editable, and run uses its current text, not these statics.
			URL_String = new JTextField(
					"jdbc:oracle:thin:@" + hostArg + ":" + portArg + ":" + sidArg,30);
			urlCont.add(URL_Lable);
			urlCont.add(URL_String);

	    	Container userCont = new JPanel();
	    	JLabel user_Lable = new JLabel("User Name: ");
	    	UserName = new JTextField(usrArg, 13);
			userCont.add(user_Lable);
			userCont.add(UserName);

			Container passCont = new JPanel();
	    	JLabel pass_Lable = new JLabel("Password: ");
	    	Password = new JPasswordField(13);
	    	passCont.add(pass_Lable);
	    	passCont.add(Password);

			top.add(urlCont, new GridBagConstraints(0, 0, 2, 1,
					0, 0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(5,5,5,5), 10,0));
			top.add(userCont, new GridBagConstraints(0, 1, 1, 1,
					0, 0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(5,5,5,5), 10,0));
			top.add(passCont, new GridBagConstraints(1, 1, 1, 1,
					0, 0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(5,5,5,5), 10,0));
		}

		JPanel middle = new JPanel();
		middle.setLayout(new GridBagLayout());
		middle.setBorder(new TitledBorder("Input"));

		Container queryTempl = new JPanel();
		JLabel queryL = new JLabel("SQL Queries");

		// Only the first eight of the twenty slots are filled and the rest stay null; slot 0
		// carries an empty statement, so choosing the heading entry clears the query area.
		sql_item[] lsql_items                      = new sql_item[20];
		lsql_items[0] = new              sql_item(" SQL Queries ", "");
		lsql_items[1] = new              sql_item(" Oracle Version "
			, "select banner from v$version where banner like '%racle%'");

		lsql_items[2] = new sql_item(" Database Status "
			, "select database_status from v$instance");

		lsql_items[3] = new sql_item(" Shared Pool Size "
			,"select sum(getmisses)/sum(gets)*100 pool_size from v$rowcache");

		lsql_items[4] = new sql_item(" Memory Sort Rate "
			,"select round((sum(decode(name, 'sorts (memory)', value, 0)) / (sum(decode(name, 'sorts (memory)', value, 0)) + sum(decode(name, 'sorts (disk)', value, 0)))) * 100,2) \"Sort in Memory %\" from v$sysstat");

		lsql_items[5] = new sql_item(" Tablespace Status "
			,"select tablespace_name, status from dba_tablespaces");

		lsql_items[6] = new sql_item(" Background Processes "
			,"select NAME,  DESCRIPTION from v$bgprocess");

		lsql_items[7] = new sql_item(" Session Info "
			,"select SCHEMANAME, OSUSER, MACHINE, PROGRAM from V$SESSION where SCHEMA# > 0");

		final JComboBox<sql_item> sqlchc = new JComboBox<sql_item>(
				lsql_items);

		// A selection change also fires a DESELECTED event for the old item, so only SELECTED is
		// handled. Picking an entry replaces whatever was typed, and both combo boxes write the
		// same area, so the most recent pick wins.
		sqlchc.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					queryField.setText(((sql_item) sqlchc.getSelectedItem()).getStg());
				}
			}
		});

		queryTempl.add(queryL);
		queryTempl.add(sqlchc);

		Container queryIlnk = new JPanel();
		JLabel ilnk_q = new JLabel("IntraLink SQL Queries");
		// Same layout as the first list: twelve filled slots, with an empty heading statement at
		// index 0.
		sql_item[] lsql_items1                     = new sql_item[20];
		lsql_items1[0] = new              sql_item(" IntraLink SQL Queries ", "");

		lsql_items1[1] = new              sql_item(" pdm.pdm_pool "
			, "select * from pdm.pdm_pool");

		lsql_items1[2] = new sql_item(" pdm.pdm_fileserver "
			, "select * from pdm.pdm_fileserver");

		lsql_items1[3] = new sql_item(" pdm.pdm_releaselevel "
			,"select * from pdm.pdm_releaselevel");

		lsql_items1[4] = new sql_item(" pdm.pdm_releasescheme "
			,"select * from pdm.pdm_releasescheme");

		lsql_items1[5] = new sql_item(" pdm.pdm_folder "
			,"select * from pdm.pdm_folder");

		lsql_items1[6] = new sql_item(" pdm.pdm_productitem "
			,"select * from pdm.pdm_productitem");

		lsql_items1[7] = new sql_item(" pdm.pdm_productitemversion "
			,"select * from pdm.pdm_productitemversion");

		lsql_items1[8] = new sql_item(" pdm.pdm_pivrl "
			,"select * from pdm.pdm_pivrl");

		lsql_items1[9] = new sql_item(" pdm.pdm_lovfile "
			,"select * from pdm.pdm_lovfile");

		lsql_items1[10] = new sql_item(" pdm.pdm_action "
			,"select * from pdm.pdm_action");

		lsql_items1[11] = new sql_item(" V$ACCESS "
			,"select * from V$ACCESS");

		final JComboBox<sql_item> ilnkchc = new JComboBox<sql_item>(
				lsql_items1);

		ilnkchc.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					queryField.setText(((sql_item) ilnkchc.getSelectedItem()).getStg());
				}
			}
		});

		queryIlnk.add(ilnk_q);
		queryIlnk.add(ilnkchc);

		Container query = new JPanel();
		query.setLayout(new BorderLayout());
		query.add(new JLabel("SQL Input "), BorderLayout.NORTH);
		queryField = new JTextArea(4, 70);

		query.add(new JScrollPane(queryField, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS
				, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.SOUTH);

		middle.add(queryTempl, new GridBagConstraints(0, 0, 1, 1, 
				0, 0,GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5,5,5,5), 10,0));
		middle.add(queryIlnk, new GridBagConstraints(1, 0, 1, 1,
				0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5,5,5,5), 10,0));

		middle.add(query, new GridBagConstraints(0, 1, 2, 1,
				0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5,5,5,5), 10,0));

		JPanel bottom = new JPanel();
		bottom.setLayout(new FlowLayout());
		bottom.setBorder(new TitledBorder("Output"));

		Container results = new JPanel();
		results.setLayout(new BorderLayout());
		results.add(new JLabel("SQL Output"), BorderLayout.NORTH);
		resultField = new JTextArea(6, 70);

		results.add(new JScrollPane(resultField
				, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS
				, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED)
		, BorderLayout.SOUTH);

		bottom.add(results);

		Container idx_tbl = new JPanel();
		idx_tbl.setLayout(new BorderLayout());
		DefaultTableModel tblMod = new DefaultTableModel();
		table = new JTable(tblMod);
		JComponent scrollPane = new JScrollPane(table
				, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS
				, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// A fixed preferred size keeps the table area the same height however many rows a query
		// returns; extra rows scroll.
		scrollPane.setPreferredSize(new Dimension(800, 163));
		idx_tbl.add(new JLabel(" Index Table: "), BorderLayout.NORTH);
		idx_tbl.add(scrollPane, BorderLayout.SOUTH);

		// The sections go in one column, rows 0 to 3, each anchored west with no fill, so each
		// keeps its preferred size.
		q.add(top, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5,5,5,5), 10,0));
		q.add(middle, new GridBagConstraints(0, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5,5,5,5), 10,0));
		q.add(bottom, new GridBagConstraints(0, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5,5,5,5), 10,0));
		q.add(idx_tbl, new GridBagConstraints(0, 3, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5,5,5,5), 10,0));

		return q;
	}

	/**
	 * Opens a new connection on every call and closes it before returning. All progress and errors
	 * go to the output area, and the HTML fragments gathered in fulV are published to finText only
	 * if every step through the end of the result set succeeds.
	 */
	public void run() {
		// Create variables for the connection url, query string, username and
		// password.
		String url;
		String query;
		String userName;
		String password;
		url = getURL();
		query = getQuery();
		userName = getUserName();
		password = getPassword();
		Connection con = null;
		Statement stmt = null;
		resultField.setText("");
		// fulV restarts on each run, so fragments from the previous run never mix in.
		fulV = new Vector();

		// Register the JDBC OracleDriver
		try {
			// A new driver instance is registered on every click; a failure here is ignored.
			DriverManager.registerDriver(new OracleDriver());
		} 
		catch (SQLException e) {}

		try {
			// Start a timer
			long startTime = System.currentTimeMillis();

			con = DriverManager.getConnection(url, userName, password);


			// Print the time to establish a connection
			long deltaTime = System.currentTimeMillis() - startTime;
			// The echo comes after getConnection, so if connecting throws, the output area holds
			// only the exception report and no query text.
			resultField.append(query);
			resultField.append("\n");
			print("\nConnect time(ms): ");
			println(deltaTime);
			// Display any connection warnings
			displayWarning(con.getWarnings());

			// Get the meta data for the connection
			con.clearWarnings();
			DatabaseMetaData dma = con.getMetaData();
			println("\nConnected to " + dma.getURL());
			println("Driver       " + dma.getDriverName());
			println("Version      " + dma.getDriverVersion());

			// Create the statement and execute the query.
			stmt = con.createStatement();

			// The HTML is built in a fixed order: page head, the query between line breaks, the
			// table opener, the header and data cells from displayResultSet, the table closer and
			// the page end.
			fulV.addElement(htbd);
			fulV.addElement("<br>" + query + "<br><br>");

			startTime = System.currentTimeMillis();

			// The query timer covers only executeQuery; the rows are read afterwards in
			// displayResultSet, outside the measured span.
			ResultSet rs = stmt.executeQuery(query);
			deltaTime = System.currentTimeMillis() - startTime;
			print("\nQuery time & data xfer(ms): ");
			println(deltaTime);

			println("");

			fulV.addElement(tbls);

			if (rs != null) {
				// Display the results of the query
				displayResultSet(rs);
			} else {
				println("The result is empty");
			}

			fulV.addElement(tble + "<br>");

			fulV.addElement(bdht);

			// Reached only when nothing above threw, so a failed run leaves finText as the
			// previous successful run left it.
			finText = new String[fulV.size()];
			fulV.copyInto(finText);

			rs.close();
		} catch (SQLException ex) {
			// A SQLException was generated. Catch it and display
			// the error information.
			// Note that there could be multiple error objects chained
			// together
			println("\n*** SQLException caught ***\n");
			// Follows getNextException until the chain ends, printing state, message and vendor
			// code for each exception.
			while (ex != null) {
				println("SQLState: " + ex.getSQLState());
				println("Message:  " + ex.getMessage());
				println("Vendor:   " + ex.getErrorCode());
				ex = ex.getNextException();
				println("");
			}
		} catch (Exception e) {
			// Got some other type of exception. Dump it.
			e.printStackTrace();
		}

		// Close the statement and the connection
		try {
			// The inner finally closes the connection even when closing the statement throws;
			// either failure is then reported by the handlers below.
			try {
				if (stmt != null) stmt.close();
			} finally {
				if (con != null) con.close();
			}
		} catch (SQLException ex) {
			// A SQLException was generated. Catch it and display
			// the error information.
			// Note that there could be multiple error objects chained
			// together
			println("\n*** SQLException caught ***\n");
			while (ex != null) {
				println("SQLState: " + ex.getSQLState());
				println("Message:  " + ex.getMessage());
				println("Vendor:   " + ex.getErrorCode());
				ex = ex.getNextException();
				println("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * displayWarning
	 * 
	 * Checks for and displays warnings. Returns true if a warning exists.
	 */

	public boolean displayWarning(SQLWarning warn) throws SQLException {
		// run passes the connection's warning chain here and clears it afterwards; the header
		// prints once, followed by each warning in the chain.
		boolean returnValue = false;

		if (warn != null) {
			println("\n *** Warning ***\n");
			returnValue = true;
			while (warn != null) {
				println("SQLState: " + warn.getSQLState());
				println("Message:  " + warn.getMessage());
				println("Vendor:   " + warn.getErrorCode());
				println("");
				warn = warn.getNextWarning();
			}
		}
		return returnValue;
	}

	/**
	 * displayResultSet
	 * 
	 * Displays results of a query.
	 */

	public void displayResultSet(ResultSet rs) throws SQLException {
		// Get column names
		Vector<String> columnNames = new Vector<String>();
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		ResultSetMetaData meta = rs.getMetaData();
		// One pass over the result set feeds three outputs: pipe-separated lines in the output
		// area, cell fragments in fulV for the HTML file, and row vectors for the JTable.
		int numColumns = meta.getColumnCount();

		for (int i = 0; i<numColumns; i++)
		{
						if (i>0) print("|");
						
			// JDBC column indexes start at 1, hence i + 1 while i runs from 0.
			columnNames.addElement(meta.getColumnName(i + 1));
			fulV.addElement(meta.getColumnName(i + 1));

			print(meta.getColumnName(i + 1));
			
			 // tdes goes only between cells, because tbls already opened the first header cell and
			 // tdres or tble closes the last one.
			 if(i<numColumns-1) fulV.addElement(tdes);
			 
		}
		 println("");
		
		 while(rs.next()){
		 
		 Vector<String> column = new Vector<String>(numColumns);
		 
		 // tdres closes the previous row and opens the next row's first cell.
		 fulV.addElement(tdres);
				 
		 for (int i = 1; i<=numColumns; i++)
		 {
			 // A SQL NULL comes back as null. print skips it, the table shows an empty cell, and
			 // the HTML file later prints it as the word null.
			 tmpStg = rs.getString(i);
			 if(i>1) print("|");
			 column.addElement(tmpStg);
			 fulV.addElement(tmpStg);
			 print(tmpStg);						
			 if(i<numColumns) fulV.addElement(tdes);					
		 }
		 println("");
		 // The collected rows reach the table only after the whole result set is read.
		 // setDataVector then replaces all columns and rows at once; the cast holds because both
		 // this builder and setResetAll install a DefaultTableModel.
		 data.addElement(column);
		 
		 }	
		 
		 ((DefaultTableModel)table.getModel()).setDataVector(data, columnNames);		
		}	
	
/**
 * Asks cmd, the Windows command interpreter, to start the named file with its associated program.
 * The name is relative to the working directory, where SaveSelected wrote it. The child's standard
 * output is drained to the console before its error output, and an IOException ends the whole
 * program.
 */
public void OpenHtm(String outnm){		
	
            Process child = null;
            try {                    
                child = Runtime.getRuntime().exec( "cmd /C " + "\"start\"" + " " + outnm );
            
                // Get the input stream and read from it
                BufferedReader in = new BufferedReader(
                                               new InputStreamReader(child.getInputStream()));
                BufferedReader err = new BufferedReader(
                        						new InputStreamReader(child.getErrorStream()));
                String s;
                while((s = in.readLine())!=null) {
                    System.out.println(s);
                }
                // Then copies its error output to the console the same way.
                while((s = err.readLine())!=null) {
                    System.err.println(s);
                }
                in.close();
                err.close();

            } catch (IOException e) {
                System.out.println("Exception (OpenHtm): ");
                e.printStackTrace();
                System.exit(-1);
            }
}

/**
 * Writes each element of finText on its own line, creating or overwriting the file. A file that
 * cannot be opened is reported on the console and nothing is written.
 */
public void SaveSelected(String outnm) {

    try {
        PrintStream op = new PrintStream(new FileOutputStream(outnm));

        for (int i = 0; i<finText.length; i++) {
        if(finText[i] != "")
        op.println(finText[i]);
        
        }
        op.flush();                    
        op.close();
            
    } catch (IOException e) {
        System.out.println("Cannot create " + outnm + " file.");
    }
}

/**
 * Writes the output area as it is now, whether it holds a run's log, typed text or nothing after a
 * reset, followed by one line break.
 */
public void SaveTxt(String outnm) {
	
	 dataOutStg = getdataOut();            

     try {
         PrintStream op = new PrintStream(new FileOutputStream(outnm));
         op.println(dataOutStg);
         op.flush();                    
         op.close();
             
     } catch (IOException e) {
         System.out.println("Cannot create " + outnm + " file.");
     }
}
	
/**
 * Builds the file-name stamp from two-digit month, day and year, an underscore, then 24-hour hour,
 * minutes and seconds. Two saves within the same second share a name, so the second overwrites the
 * first.
 */
public String getDateStg() 
{
        SimpleDateFormat Date_Formatter = new SimpleDateFormat("MMddyy_HHmmss", Locale.getDefault());
        return Date_Formatter.format(new Date());
}

/**
 * Clears the editable fields and the table but leaves the URL, the combo selections, fulV and
 * finText alone. Saving after a reset therefore still writes the last run's HTML, next to a text
 * file holding only a line break.
 */
public void setResetAll() {
    queryField.setText("");
    resultField.setText("");
    UserName.setText("");
    Password.setText("");    
    DefaultTableModel tblMod = new DefaultTableModel();
    table.setModel(tblMod);
}

/**
 * Null strings are skipped rather than appended as text.
 */
public void print(String s) {
    if (s != null)
        resultField.append(s);
}

/**
 * The newline is added even when s is null, so the line still ends.
 */
public void println(String s) {
    if (s != null)
        resultField.append(s);
    resultField.append("\n");
}

public void println(long l) {
    resultField.append(Long.toString(l));
    resultField.append("\n");
}

public void CancelPressed() {
    System.exit(0);
}

/**
 * Each getter also stores what it read in the matching field, which keeps that value until the
 * next call.
 */
public String getQuery() {
    query = queryField.getText();
    return query;
}

public String getURL() {
    url = URL_String.getText();
    return url;
}

public String getUserName() {
    user = UserName.getText();
    return user;
}

/**
 * JPasswordField hands back a char array, which is turned into a String here because
 * DriverManager.getConnection takes one.
 */
public String getPassword() {
    char pwdArr[] = Password.getPassword();
    pwd = String.valueOf(pwdArr);
    return pwd;
}

public String getdataOut() {
	dataOutStg = resultField.getText();
    return dataOutStg;
}

	/**
	 * Collects HTML fragments in order during run and displayResultSet, holding null for each SQL
	 * NULL cell.
	 */
	Vector fulV = new Vector();

	// Class Variables
	String url;
	String query;
	String user;
	String pwd;
	String get_url;
	String tmpStg;
	String dtStg;
	String outnmStg;
	String outnmStg2;
	String dataOutStg;
	
	/**
	 * Starts as an empty array, so a save before any successful run writes an empty HTML file
	 * instead of failing on null.
	 */
	String[] finText = new String[0];

	/**
	 * Fragments whose order yields a valid table. For columns A, B and one row x, y, fulV holds
	 * tbls, A, tdes, B, tdres, x, tdes, y, tble, giving <table
	 * border="1"><tr><td>A</td><td>B</td></tr><tr><td>x</td><td>y</td></tr></table>.
	 */
	String htbd = "<html>" + "<head>" + "<title>DBJettJT_Output</title>"
			+ "</head>" + "<body>";
	String bdht = "</body>" + "</html>";
	String tdes = "</td><td>";
	String tbls = "<table border=\"1\"><tr><td>";
	String tble = "</td></tr></table>";
	String tdres = "</td></tr><tr><td>";
}
