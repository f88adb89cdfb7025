package unnamed

/** EventBus event: a reward arrived, the blocked episode may play on. */
class ContinuePlayEvent
