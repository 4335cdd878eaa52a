package RalbeVio;

import java.util.List;

// A request RequestRetryHandler runs again after a failure it can retry: once for its effect, or for its items.
public interface RetryableRequest {
	void retryLoop() throws Exception;

	List<?> retryForList() throws Exception;
}
