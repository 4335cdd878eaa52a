package RalbeVio;

// The result of a command.
abstract class CommandResult extends HandlerResult {
}
