/*
 * SQL RAND function that returns a double from java.util.Random.
 */
package RalbeVio;

import java.util.Random;

public class RandomFunction extends BaseFunction {

  private final Random random = new Random();

  public RandomFunction() {
    super("RAND", 8, 0, 1);
  }

  @Override
  public Object evaluate(EvalContext context, Object[] args) throws Exception {
    checkArguments(args);
    if (args.length == 0) {
      return randomNow();
    } else {
      long seed = Numbers.toLong(args[0], 0);
      return randomWithSeed(seed);
    }
  }

  @Override
  public boolean isDeterministic() {
    return false;
  }

  private double randomNow() {
    return random.nextDouble();
  }

  private double randomWithSeed(long seed) {
    Random r = new Random(seed);
    return r.nextDouble();
  }
}
