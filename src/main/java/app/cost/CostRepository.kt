package app.cost

/** The trip costs the pickup sheet is handed; it reads none of them yet. */
interface CostRepository

class CostRepositoryImpl : CostRepository
