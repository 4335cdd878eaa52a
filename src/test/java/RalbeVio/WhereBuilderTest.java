package RalbeVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.jupiter.api.Test;

class WhereBuilderTest {
    private static FilterContext params(Object... typeValue) {
        FilterContext fc = new FilterContext();
        for (int i = 0; i < typeValue.length; i += 2)
            fc.add(new ParamDescriptor(String.valueOf(i / 2 + 1), (Integer) typeValue[i], typeValue[i + 1]));
        return fc;
    }

    @Test
    void parametersBecomeEscapedLiteralsOfTheirType() throws Exception {
        String sql = "SELECT '?', `a?` FROM t WHERE s = ? AND i = ? AND d = ? AND n IS ? AND dt = ? AND ts = ? AND m = ? -- ?";
        String out = WhereBuilder.apply(sql, params(Types.VARCHAR, "it's \\ ok", Types.INTEGER, 7, Types.DECIMAL,
                new BigDecimal("1.50"), Types.VARCHAR, null, Types.DATE, Date.valueOf("2024-02-29"), Types.TIMESTAMP,
                Timestamp.valueOf("2024-02-29 10:11:12.5"), Types.DOUBLE, 2.5));
        assertEquals("SELECT '?', `a?` FROM t WHERE s = 'it\\'s \\\\ ok' AND i = 7 AND d = 1.50 AND n IS NULL"
                + " AND dt = DATE '2024-02-29' AND ts = TIMESTAMP '2024-02-29 10:11:12.5' AND m = 2.5D -- ?", out);
    }

    @Test
    void missingParameterValueIsAnError() {
        assertThrows(SQLException.class, () -> WhereBuilder.apply("SELECT ? , ?", params(Types.INTEGER, 1)));
    }
}
