package RalbeVio;

public interface ExtendedHandler extends BaseHandler
{
}
