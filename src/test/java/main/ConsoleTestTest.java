/*
 * Runs ConsoleTest.main with standard output redirected into a buffer. It then checks that exactly
 * two lines start with "result=" and that they carry the expected SQL, in order.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

public class ConsoleTestTest {

    @Test
    void printsTheSqlOfBothQueries() {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            ConsoleTest.main(new String[0]);
        } finally {
            // Restoring in finally keeps later tests printing to the real console even if main
            // throws.
            System.setOut(console);
        }
        // Splitting on newlines and keeping only the result= lines ignores anything else main
        // prints.
        List<String> results = Arrays.stream(printed.toString(StandardCharsets.UTF_8).split("\n"))
                .filter(line -> line.startsWith("result=")).collect(Collectors.toList());
        assertEquals(List.of(
                "result=SELECT S.sname FROM  Sailors S WHERE NOT EXISTS (SELECT * FROM  Boats B WHERE  NOT (B.color=\"red\" "
                        + "OR (EXISTS (SELECT * FROM  Reserves R WHERE S.sid=R.sid AND R.bid=B.bid))))",
                "result=SELECT * FROM  Sailors S WHERE (S.sname=\"fool\")"), results);
    }
}
